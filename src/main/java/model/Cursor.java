package model;

import annotations.SerializedName;
import base.BaseResponse;

public class Cursor extends BaseResponse<Cursor.Offset> {


    public class Offset {

        @SerializedName("")
        public long offset;
    }
}
