package SyneNix;

/**
 * 路由处理器与通知常量配置类
 */
public class HandlerKeys {

    /**
     * 测试
     */
    public static final String CONN_HANDLER_TEST =  "conn.handler.test";

    /** 会话登录 */
    public static final String CONN_HANDLER_LOGIN = "conn.handler.login";

    /** 获取商品列表 */
    public static final String USER_GOODS_LIST_HANDLER = "user.handler.goodsList";

    /** 创建兑换订单 */
    public static final String USER_EXCHANGE_ORDER_HANDLER =  "user.handler.exchangeOrder";

    /** 获取兑换记录列表 */
    public static final String USER_EXCHANGE_LIST_HANDLER = "user.handler.exchangeList";

    /** 创建内购订单 */
    public static final String USER_IAP_ORDER_HANDLER = "user.handler.iapOrder";

    /** 内购回调 */
    public static final String USER_IAP_CALLBACK_HANDLER = "user.handler.iapCallback";

    /** 内购通知确认 */
    public static final String USER_IAP_NOTIFY_ACK_HANDLER= "user.handler.iapNotifyAck";

    /** 创建订阅类订单 */
    public static final String USER_SUBSCRIBE_ORDER_HANDLER = "user.handler.subscribeOrder";

    /** 订阅类回调 */
    public static final String USER_SUBSCRIBE_CALLBACK_HANDLER = "user.handler.subscribeCallback";



    /** 通知前缀 */
    public static final  String NOTIFY_PREFIX = "NOTIFY_";

    /** 响应前缀 */
    public static final  String RESPONSE_PREFIX = "RESPONSE_";

    /** 更新用户信息 */
    public static final String UPDATE_USER_INFO_NOTIFY = "NOTIFY_UPDATE_USER_INFO";

    /** 更新用户兑换记录 */
    public static final String UPDATE_USER_EXCHANGE_NOTIFY = "NOTIFY_UPDATE_USER_EXCHANGE";

    /** 通知用户有新内购订单 */
    public static final String UPDATE_USER_IAP_NOTIFY = "NOTIFY_UPDATE_USER_IAP";

    /** 通知用户有新订阅订单 */
    public static final String UPDATE_USER_SUBSCRIBE_NOTIFY = "NOTIFY_UPDATE_USER_SUBSCRIBE";
}
