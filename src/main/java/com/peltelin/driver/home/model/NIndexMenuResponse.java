package com.peltelin.driver.home.model;

import com.peltelin.driver.msg.db.HomeMsg;

import java.util.List;

/** The home data (dIndex/index): which home page the driver gets, the title logo and the home cards. */
public class NIndexMenuResponse extends HomeResponse<NIndexMenuResponse.Data> {

    /**
     * unionVersion is an Integer, so an absent value counts as not 1: the V1 page.
     */
    public static class Data {
        /** 1: the V2 home page, else the V1 one. */
        public Integer unionVersion;
        public DriverInfo driverInfo;
        public HomePageInfo.HeaderInfo header;
        /** The server's message cards, each with its row type. */
        public List<Card> cards;
    }

    public static class DriverInfo {
        /** 0: not registered yet; the registration page (regUrl) is shown instead of home. */
        public Integer regStatus;
        public String regUrl;
        public String titleImgUrl;
    }

    public static class Card {
        /**
         * Used as is as the home list row type for the card's message.
         */
        public int type;
        public HomeMsg msg;
    }
}
