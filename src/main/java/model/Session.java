/*
 * Response model whose body type Ref declares no fields.
 */
package model;

import api.BaseResponse;

public class Session extends BaseResponse<Session.Ref> {


    public class Ref {


    }
}
