package model;

import base.BaseResponse;

public class Session extends BaseResponse<Session.Ref> {


    public class Ref {


    }
}
