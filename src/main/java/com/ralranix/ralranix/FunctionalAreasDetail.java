package com.ralranix.ralranix;

import java.util.List;

/**
 * Gson model of the functional-area list cached under "functionalAreaDetails" in "MyPref":
 * {"response":[{"functional_area":..,"skills":..,"kra":..,"objective":..,"profile_summary":..},...]}
 */
public class FunctionalAreasDetail {
    private List<ResponseEntity> response;

    public List<ResponseEntity> getResponse() {
        return response;
    }

    public static class ResponseEntity {
        private String functional_area;
        private String skills;
        private String kra;
        private String objective;
        private String profile_summary;

        public String getFunctional_area() {
            return functional_area;
        }

        public String getSkills() {
            return skills;
        }

        public String getKra() {
            return kra;
        }

        public String getObjective() {
            return objective;
        }

        public String getProfile_summary() {
            return profile_summary;
        }
    }
}
