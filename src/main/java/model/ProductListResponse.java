package model;

import java.util.List;

public class ProductListResponse extends api.BaseResponse<ProductListResponse.Data> {

    public static class Product {

        @annotation.JsonField("")
        public String title;

        @annotation.JsonField("")
        public String label;

        @annotation.JsonField("")
        public String productCode;

        @annotation.JsonField("")
        public int quantity;

        @annotation.JsonField("")
        public int id;

        @annotation.JsonField("")
        public float price;

        @annotation.JsonField("")
        public String description;

        @annotation.JsonField("")
        public String type;

        @annotation.JsonField("")
        public float originalPrice;

        @annotation.JsonField("")
        public String currency;

    }

    public static class Data {

        @annotation.JsonField("")
        public int status;

        @annotation.JsonField("")
        public String channel;

        @annotation.JsonField("")
        public List<Product> products;

    }
}
