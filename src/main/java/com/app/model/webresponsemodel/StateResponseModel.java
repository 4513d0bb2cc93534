/*
 * Wraps a list of StateModel entries named state_list inside the data field. getResponse and
 * setResponse are the only accessors for that field, despite their names, so callers reach the
 * list through getResponse().getState_List().
 */
package com.app.model.webresponsemodel;

import com.app.model.StateModel;

import java.util.ArrayList;

public class StateResponseModel  extends AppBaseResponseModel {

    private ResponseBean data;

    public ResponseBean getResponse() {
        return data;
    }

    public void setResponse(ResponseBean response) {
        this.data = response;
    }

    public static class ResponseBean {
        private ArrayList<StateModel> state_list;

        public ArrayList<StateModel> getState_List() {
            return state_list;
        }

        public void setState_List(ArrayList<StateModel> state_list) {
            this.state_list = state_list;
        }
    }
}
