/*
 * Wraps a list of StateModel entries named city_list inside the data field. getResponse and
 * setResponse are the only accessors for that field, despite their names, so callers reach the
 * list through getResponse().getCity_list().
 */
package com.app.model.webresponsemodel;

import com.app.model.StateModel;

import java.util.ArrayList;

public class CityResponseModel extends AppBaseResponseModel {

    private ResponseBean data;

    public ResponseBean getResponse() {
        return data;
    }

    public void setResponse(ResponseBean response) {
        this.data = response;
    }

    public static class ResponseBean {
        private ArrayList<StateModel> city_list;

        public ArrayList<StateModel> getCity_list() {
            return city_list;
        }

        public void setCity_list(ArrayList<StateModel> city_list) {
            this.city_list = city_list;
        }
    }
}
