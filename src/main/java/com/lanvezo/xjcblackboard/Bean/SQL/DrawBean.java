/*
 * One row of the DrawBean table. DrawBeanSqlUtil reads the package-private fields directly, and
 * only the image path has a getter.
 */
package com.lanvezo.xjcblackboard.Bean.SQL;

public class DrawBean {
    /**
     * This is Long rather than long so callers can pass null and let SQLite number the row on
     * insert.
     */
    Long id;
    String drawID, drawName, rangeName, imgPath;

    public DrawBean(Long id, String drawID, String drawName, String rangeName, String imgPath) {
        this.id = id;
        this.drawID = drawID;
        this.drawName = drawName;
        this.rangeName = rangeName;
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }
}
