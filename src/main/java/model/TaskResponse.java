package model;

import java.util.List;

public class TaskResponse extends api.BaseResponse<TaskResponse.Data> {

    public static class Attribute {

        @annotation.JsonField("")
        public String name;

        @annotation.JsonField("")
        public String type;

        @annotation.JsonField("")
        public String value;

    }

    public static class Task {

        @annotation.JsonField("")
        public List<Attribute> attributes;

        @annotation.JsonField("")
        public model.ConfigResponse.Limit limit;

        @annotation.JsonField("")
        public int id;

    }

    public static class Data {

        @annotation.JsonField("")
        public List<Task> tasks;

        @annotation.JsonField("")
        public int status;

    }
}
