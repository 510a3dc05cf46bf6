/*
 * Response model whose body type Tag declares no fields.
 */
package model;

import api.BaseResponse;

public class Tags extends BaseResponse<Tags.Tag> {


    public class Tag {


    }
}
