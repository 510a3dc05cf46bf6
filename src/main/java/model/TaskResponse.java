/*
 * Models a task list reply: Data holds an int status and a list of Task records, each with an int
 * id, a list of name, type and value Attribute strings, and a ConfigResponse.Limit pairing a count
 * with a long interval.
 */
package model;

import java.util.List;

public class TaskResponse extends api.BaseResponse<TaskResponse.Data> {

    public static class Attribute {

        @annotations.SerializedName("")
        public String name;

        @annotations.SerializedName("")
        public String type;

        @annotations.SerializedName("")
        public String value;

    }

    public static class Task {

        @annotations.SerializedName("")
        public List<Attribute> attributes;

        @annotations.SerializedName("")
        public model.ConfigResponse.Limit limit;

        @annotations.SerializedName("")
        public int id;

    }

    public static class Data {

        @annotations.SerializedName("")
        public List<Task> tasks;

        @annotations.SerializedName("")
        public int status;

    }
}
