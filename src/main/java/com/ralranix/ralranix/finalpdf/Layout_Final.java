/*
 * Shows a "creating" screen and, after a two-second pause, starts the Background task that builds
 * the resume PDF for the chosen layout. The layout arrives as the int extra "selected_layout" and
 * is passed on as its decimal string, "0" to "14". Any other value, or no extras at all, starts
 * nothing and leaves the screen showing. The delayed start is posted on a Handler owned by the
 * activity, which onDestroy clears. Background finishes this activity itself when the build ends,
 * so nothing here moves the user on.
 */
package com.ralranix.ralranix.finalpdf;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.ralranix.ralranix.R;

public class Layout_Final extends ActionBarActivity {

    /**
     * Created with the activity on the main thread, so it posts to the main looper; its Runnables
     * already run on the UI thread, where AsyncTask.execute must be called.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout__final);
        getSupportActionBar().hide();
        setTitle(null);
        TextView creatingText = (TextView) findViewById(R.id.creatingText);
        // Same font file that Background embeds in the PDF, loaded here from the assets for the
        // on-screen label.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        creatingText.setTypeface(custom_font);
        Bundle bundle = getIntent().getExtras();
        // Without extras no task is started and the screen stays up.
        if (bundle != null) {
            // Bundle.getInt gives 0 when the key is missing, so extras without "selected_layout"
            // still build layout "0".
            if (bundle.getInt("selected_layout") == 0) {
                // Waits 2000 ms before starting, so the creating screen is shown for at least that
                // long.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs the block at once, since the handler already delivers on the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The application context goes in as the context and this activity
                                // as the instance Background uses for preferences, toasts and
                                // navigation; "0" selects template one.
                                new Background(getApplicationContext(), Layout_Final.this, "0").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Layout "1" is in the first group (0–4), so it also uses template
                                // one or its fresher form.
                                new Background(getApplicationContext(), Layout_Final.this, "1").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 2) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Layout "2" is again routed by Background to template one's
                                // group.
                                new Background(getApplicationContext(), Layout_Final.this, "2").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 3) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Like "0" to "2", layout "3" resolves to template one.
                                new Background(getApplicationContext(), Layout_Final.this, "3").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 4) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Last value of template one's group; "4" and "0" build the same
                                // template.
                                new Background(getApplicationContext(), Layout_Final.this, "4").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 5) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // From "5" on, Background switches to template two, experienced or
                                // fresher by the resume's stored flag.
                                new Background(getApplicationContext(), Layout_Final.this, "5").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 6) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Layout "6" is in template two's group, 5–9.
                                new Background(getApplicationContext(), Layout_Final.this, "6").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 7) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Background(getApplicationContext(), Layout_Final.this, "7").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 8) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Layout "8" also maps to template two; Background checks
                                // "<index>fresher" to choose the fresher variant.
                                new Background(getApplicationContext(), Layout_Final.this, "8").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 9) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "9" is the last value routed to template two.
                                new Background(getApplicationContext(), Layout_Final.this, "9").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 10) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "10" starts template three's group, 10–14.
                                new Background(getApplicationContext(), Layout_Final.this, "10").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 11) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Background(getApplicationContext(), Layout_Final.this, "11").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 12) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Layouts "11" to "13" belong to template three as well.
                                new Background(getApplicationContext(), Layout_Final.this, "12").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 13) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Background(getApplicationContext(), Layout_Final.this, "13").execute("");
                            }
                        });
                    }
                }, 2000);
            } else if (bundle.getInt("selected_layout") == 14) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "14" is the highest value handled; larger numbers fall through
                                // and start no build.
                                new Background(getApplicationContext(), Layout_Final.this, "14").execute("");
                            }
                        });
                    }
                }, 2000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A build still waiting out its delay is dropped, so a closed or rotated screen starts none.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates this screen's menu, which holds the save item; returning true shows it.
        getMenuInflater().inflate(R.menu.menu_layout__final, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The save item is consumed with no action; returning true stops the event going further.
        if (id == R.id.save) {
            return true;
        }
        // Every other item gets the activity's default handling.
        return super.onOptionsItemSelected(item);
    }
}
