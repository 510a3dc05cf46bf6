/*
 * Models a product list reply: Data holds an int status, a channel string and a list of Product
 * records, each with title, label, code, description and type strings, an int id and quantity,
 * float price and originalPrice, and a currency string. Product is static nested, so
 * ProductResponse can reuse it directly as the data of a single-product reply.
 */
package model;

import java.util.List;

public class ProductListResponse extends api.BaseResponse<ProductListResponse.Data> {

    public static class Product {

        @annotations.SerializedName("")
        public String title;

        @annotations.SerializedName("")
        public String label;

        @annotations.SerializedName("")
        public String productCode;

        @annotations.SerializedName("")
        public int quantity;

        @annotations.SerializedName("")
        public int id;

        @annotations.SerializedName("")
        public float price;

        @annotations.SerializedName("")
        public String description;

        @annotations.SerializedName("")
        public String type;

        @annotations.SerializedName("")
        public float originalPrice;

        @annotations.SerializedName("")
        public String currency;

    }

    public static class Data {

        @annotations.SerializedName("")
        public int status;

        @annotations.SerializedName("")
        public String channel;

        @annotations.SerializedName("")
        public List<Product> products;

    }
}
