package model;

import base.BaseResponse;

public class Venue extends BaseResponse<Venue.Ref> {


    public class Ref {


    }
}
