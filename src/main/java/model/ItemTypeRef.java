/*
 * Response model whose body type Ref declares no fields.
 */
package model;

import api.BaseResponse;

public class ItemTypeRef extends BaseResponse<ItemTypeRef.Ref> {
    public class Ref {


    }
}
