package model;

import base.BaseResponse;

public class Tags extends BaseResponse<Tags.Tag> {


    public class Tag {


    }
}
