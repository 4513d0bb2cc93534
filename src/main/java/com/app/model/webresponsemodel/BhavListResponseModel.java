/*
 * Models a response whose data object holds values for single, jodi and three patti kinds. Field
 * names serve as the JSON keys, except the three patti fields: their keys contain hyphens, which
 * Java identifiers cannot, so @SerializedName maps them.
 */
package com.app.model.webresponsemodel;

import com.google.gson.annotations.SerializedName;

public class BhavListResponseModel extends AppBaseResponseModel {

    /**
     * Left null when the response has no data key, so callers check getData before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String single;
        private String jodi;
        @SerializedName("single-patti")
        private String singlepatti;
        @SerializedName("double-patti")
        private String doublepatti;
        /**
         * triplepatti is an int while its sibling values are Strings, so its JSON value must parse
         * as an integer or deserialization fails.
         */
        @SerializedName("triple-patti")
        private int triplepatti;

        public String getSingle() {
            return single;
        }

        public void setSingle(String single) {
            this.single = single;
        }

        public String getJodi() {
            return jodi;
        }

        public void setJodi(String jodi) {
            this.jodi = jodi;
        }

        public String getSinglepatti() {
            return singlepatti;
        }

        public void setSinglepatti(String singlepatti) {
            this.singlepatti = singlepatti;
        }

        public String getDoublepatti() {
            return doublepatti;
        }

        public void setDoublepatti(String doublepatti) {
            this.doublepatti = doublepatti;
        }

        public int getTriplepatti() {
            return triplepatti;
        }

        public void setTriplepatti(int triplepatti) {
            this.triplepatti = triplepatti;
        }
    }
}
