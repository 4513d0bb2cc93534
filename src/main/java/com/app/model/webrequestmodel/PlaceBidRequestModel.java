/*
 * Carries market, user, bhav, game and bet type strings plus bet_no, which is kept as an org.json
 * JSONArray rather than a string.
 */
package com.app.model.webrequestmodel;

import org.json.JSONArray;

public class PlaceBidRequestModel extends AppBaseRequestModel {
    public String market_id;
    public String user_id;
    public String bhav;
    public String game_type;
    public String bet_type;
    public JSONArray bet_no;

}
