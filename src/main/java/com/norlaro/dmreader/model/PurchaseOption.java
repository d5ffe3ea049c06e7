/*
 * Groups a title, description lines and a list of MineModel items.
 */
package com.norlaro.dmreader.model;

import java.util.List;



public class PurchaseOption {
    public String[] desc;
    public List<MineModel> items;
    public String title;
}
