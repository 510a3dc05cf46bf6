/*
 * Response model whose body is a single long offset.
 */
package model;

import annotations.SerializedName;
import api.BaseResponse;

public class Cursor extends BaseResponse<Cursor.Offset> {


    public class Offset {

        @SerializedName("")
        public long offset;
    }
}
