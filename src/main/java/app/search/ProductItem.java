/*
 * An immutable record with the Gson keys category_id, name, datetime, price and comment. It has no
 * getters, and all fields are private and final.
 */
package app.search;

public final class ProductItem {

    @com.google.gson.annotations.SerializedName("category_id")
    private final java.lang.String categoryId;

    @com.google.gson.annotations.SerializedName("name")
    private final java.lang.String name;

    @com.google.gson.annotations.SerializedName("datetime")
    private final java.lang.String datetime;

    @com.google.gson.annotations.SerializedName("price")
    private final int price;

    @com.google.gson.annotations.SerializedName("comment")
    private final java.lang.String comment;

    public ProductItem(int price, String categoryId, String name, String datetime, String comment) {
        this.categoryId = categoryId;
        this.name = name;
        this.datetime = datetime;
        this.price = price;
        this.comment = comment;
    }
}
