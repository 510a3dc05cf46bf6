/*
 * Response model whose body type Ref declares no fields.
 */
package model;

import api.BaseResponse;

public class Venue extends BaseResponse<Venue.Ref> {


    public class Ref {


    }
}
