/*
 * Keeps the shopping cart rules over DBHelper's cart table, one row per product id with its
 * quantity as text. Add and delete change rows; updateShopList copies the stored quantities onto
 * product lists from the server; getSelectedProduct and getShoppingCount then read the ticked
 * lines from those lists, in memory.
 */
package com.ixrelin.pinche.listener;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import com.ixrelin.pinche.bean.JieSuan;
import com.ixrelin.pinche.bean.ShopCartBean;
import com.ixrelin.pinche.dao.DBHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The shopping cart's rules. The cart lives on the device (DBHelper's cart table: product id and
 * quantity); the server gives the products' details for the stored ids.
 */
public class ShoppingCartBiz {

    /**
     * Throws NullPointerException if DBHelper.init has not run, since getInstance then returns
     * null.
     */
    private static SQLiteDatabase db() {
        return DBHelper.getInstance().getWritableDatabase();
    }

    /** Adds the quantity to the product's line, or makes the line; a quantity below 1 adds nothing. */
    public static void addGoodToCart(String productId, String num) {
        // Integer.parseInt throws NumberFormatException when num is not a whole number.
        int add = Integer.parseInt(num);
        if (add < 1) {
            return;
        }
        // Reads the current quantity first, then writes the sum: stored 2 plus add 3 becomes "5";
        // with no row the sum is just the added amount.
        int have = 0;
        try (Cursor c = db().query(DBHelper.TABLE_CART, new String[]{ShopCartBean.KEY_NUM}, ShopCartBean.KEY_PRODUCT_ID + "=?", new String[]{productId}, null, null, null)) {
            if (c.moveToFirst()) {
                have = Integer.parseInt(c.getString(0));
            }
        }
        ContentValues values = new ContentValues();
        values.put(ShopCartBean.KEY_PRODUCT_ID, productId);
        values.put(ShopCartBean.KEY_NUM, String.valueOf(have + add));
        // CONFLICT_REPLACE swaps out the row with the same product id, so one line per product is
        // kept.
        db().insertWithOnConflict(DBHelper.TABLE_CART, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void delGood(String productId) {
        db().delete(DBHelper.TABLE_CART, ShopCartBean.KEY_PRODUCT_ID + "=?", new String[]{productId});
    }

    public static List<String> getAllProductID() {
        List<String> ids = new ArrayList<>();
        try (Cursor c = db().query(DBHelper.TABLE_CART, new String[]{ShopCartBean.KEY_PRODUCT_ID}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    /**
     * Counts product lines, not units: two products with 3 each give 2.
     */
    public static int getGoodsCount() {
        return getAllProductID().size();
    }

    /** Gives each product its stored quantity (kept within 1 and the stock) and clears the selections. */
    public static void updateShopList(List<ShopCartBean.Data> shops) {
        if (shops == null) {
            return;
        }
        for (ShopCartBean.Data shop : shops) {
            shop.setIsGroupSelected(false);
            shop.setEditing(false);
            for (ShopCartBean.Content product : shop.getContent()) {
                // Starts at 1, so a product with no stored row shows quantity 1.
                int num = 1;
                try (Cursor c = db().query(DBHelper.TABLE_CART, new String[]{ShopCartBean.KEY_NUM}, ShopCartBean.KEY_PRODUCT_ID + "=?",
                        new String[]{String.valueOf(product.getPrducutid())}, null, null, null)) {
                    if (c.moveToFirst()) {
                        num = Integer.parseInt(c.getString(0));
                    }
                }
                // The cap applies only when stock is positive: stored 7 with stock 5 gives 5,
                // while stock 0 leaves 7.
                if (product.getKc() > 0) {
                    num = (int) Math.min(num, product.getKc());
                }
                // Raises any stored value below 1 to 1, so stored 0 shows as "1".
                product.setNumber(String.valueOf(Math.max(1, num)));
                product.setChildSelected(false);
                product.setEditing(false);
            }
        }
    }

    public static boolean hasSelectedGoods(List<ShopCartBean.Data> shops) {
        return !getSelectedProduct(shops).isEmpty();
    }

    /** {how many product lines are chosen, what they cost (price × quantity)}. */
    public static String[] getShoppingCount(List<ShopCartBean.Data> shops) {
        // BigDecimal.valueOf goes through the double's decimal text, so 0.1 stays 0.1: price 12.5
        // times quantity 3 adds 37.5, shown as "37.50".
        int count = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (JieSuan line : getSelectedProduct(shops)) {
            count++;
            money = money.add(BigDecimal.valueOf(line.getPrice()).multiply(new BigDecimal(line.getNum())));
        }
        // Rounds half up to two places only at the end, so the sum keeps full precision until
        // then.
        return new String[]{String.valueOf(count), money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()};
    }

    public static List<JieSuan> getSelectedProduct(List<ShopCartBean.Data> shops) {
        // Returns an empty list for null input, so callers such as hasSelectedGoods need no null
        // check.
        ArrayList<JieSuan> selected = new ArrayList<>();
        if (shops == null) {
            return selected;
        }
        for (ShopCartBean.Data shop : shops) {
            for (ShopCartBean.Content product : shop.getContent()) {
                // Takes only ticked products, which updateShopList resets to unticked.
                if (product.isChildSelected()) {
                    selected.add(new JieSuan(String.valueOf(product.getPrducutid()), product.getNumber(), product.getPrducutmoney(),
                            product.getKdmoney(), product.getPrducutname(), product.getPrducutimg()));
                }
            }
        }
        return selected;
    }

    /** Shows the "select all" box ticked or not. */
    public static void checkItem(boolean isSelectedAll, ImageView ivSelectAll) {
        // Uses the platform's stock checkbox pictures for both states.
        ivSelectAll.setImageResource(isSelectedAll ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }
}
