/*
 * Reuses Product as the reply data for one product by subclassing it.
 */
package model;

public class ProductResponse extends api.BaseResponse<ProductResponse.Data> {
    public static class Data extends ProductListResponse.Product {
    }
}
