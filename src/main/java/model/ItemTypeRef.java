package model;

import base.BaseResponse;

public class ItemTypeRef extends BaseResponse<ItemTypeRef.Ref> {
    public class Ref {


    }
}
