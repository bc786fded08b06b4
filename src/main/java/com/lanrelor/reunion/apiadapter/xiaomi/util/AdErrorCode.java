/*
 * Turns an ad error, given as a numeric code and an optional detail code, into a Chinese
 * troubleshooting message. Each constant bundles a numeric code, a detail-code string and the
 * message. getErrorCodeMsg walks values() in declaration order and returns the first constant that
 * matches, so the order of the constants decides which one wins when several could match.
 */
package com.lanrelor.reunion.apiadapter.xiaomi.util;

public enum AdErrorCode {

    ERR_INIT_FAIL(3, "", "初始化失败，请确认广告位是否启用或环境和参数是否匹配。"),
    ERR_1(-300, "1", "请求成功但无广告填充，建议换设备及网络环境尝试，可能是网络、缓存导致的偶现。"),
    ERR_6000(-300, "6000", "正常情况，没有匹配到合适的广告禁止重试，否则可能触发系统策略导致流量收益下降"),
    ERR_400_AD_CLOSED(-400, "", "广告位在广告配置中未找到，可能是广告ID未启用"),
    ERR_400_CONFIG_NULL(-400, "config is null", "检查参数、环境是否匹配，测试环境只能使用测试参数不可混用，也可能是广告位ID未启用"),
    ERR_100401(-300, "100401", "被投放限制过滤，调整后台投放限制策略"),
    ERR_100402(-300, "100402", "请求包名与注册包名不一致，检查参数"),
    ERR_101101(-300, "101101", "广告位内部解析错误，请联系对接运营"),
    ERR_300001(-300, "300001", "确认后台广告位ID是否启用，检查广告位ID参数和包名是否匹配"),
    ERR_300002(-300, "300002", "确认后台广告位ID是否启用"),
    ERR_300003(-300, "300003", "检查广告位ID参数和包名是否匹配"),
    ERR_300004(-300, "300004", "广告位ID处于封禁状态，请联系对接运营"),
    ERR_300005(-300, "300005", "该应用下对应的广告位ID全部被暂停，检查后台广告位ID状态并联系对接运营"),
    ERR_300006(-300, "300006", "应用被加入黑名单，检查后台应用状态并联系对接运营"),
    ERR_300007(-300, "300007", "应用不存在，检查参数、环境是否正确"),
    ERR_300009(-300, "300009", "应用未上架，检查应用是否启用"),
    ERR_300061(-300, "300061", "后台选择的广告类型与服务端返回的不匹配"),
    ERR_300206(-300, "300206", "缺少设备识别码，使用真机进行请求，禁止使用模拟器"),
    ERR_300213(-300, "300213", "SDK版本或应用版本过低"),
    ERR_300215(-300, "300215", "频次控制，建议更换测试手机或者次日再测试，禁止本地测试频繁刷正式广告位ID，建议本地测试用测试广告位ID"),
    ERR_300216(-300, "300216", "设备限制，如在开发测试阶段，可尝试更换测试设备解决，如无法自行解决，可联系对接运营（禁止本地测试频繁刷正式广告位ID，建议本地测试用测试广告位ID）"),
    ERR_300219(-300, "300219", "检查包名及对应参数是否正确（一般为包名不匹配）"),
    ERR_300238(-300, "300238", "被投放限制过滤，调整后台投放限制策略"),
    ERR_300250(-300, "300250", "当前广告位达到了非小米设备的访问次数"),
    ERR_301008(-300, "301008", "SDK版本过低，升级最新版本SDK"),
    ERR_500_602(-500, "602", "穿山甲的报错，网络问题，重新尝试即可"),
    ERR_1100_AD_LOADING(-1100, "", "当前广告正在请求，结果还未返回时又触发请求");

    public String message;

    public String externalErrorCode;

    /**
     * Not unique: most constants share -300, so only the detail code tells them apart.
     */
    public int errorCode;

    AdErrorCode(int errorCode, String externalErrorCode, String message) {

        this.errorCode = errorCode;

        this.externalErrorCode = externalErrorCode;

        this.message = message;

    }

    public String getExternalErrorCode() {

        return externalErrorCode;

    }

    public String getMessage() {

        return message;

    }

    /**
     * 获得具体错误码描述
     * @param errorCode 错误码
     * @param externalErrorCode 错误明细码
     * @return 错误码描述
     */
    public static String getErrorCodeMsg(int errorCode, String externalErrorCode) {

        // Null and the literal text "null" both become an empty detail code. Every stored code
        // starts with "", so the first constant with that numeric code wins; for example, (-300,
        // null) gives ERR_1's message.
        if (externalErrorCode == null || "null".equals(externalErrorCode)) {

            externalErrorCode = "";

        }

        for (AdErrorCode value : AdErrorCode.values()) {

            // The stored code must begin with the given one. For (-400, "config"),
            // ERR_400_AD_CLOSED's "" does not start with "config", so ERR_400_CONFIG_NULL matches.
            // For (-300, "10"), the first match is ERR_100401.
            if (value.errorCode == errorCode && value.externalErrorCode.startsWith(externalErrorCode)) {

                return value.message;

            }

        }

        // When nothing matches, the raw codes are returned instead: (-300, "999") yields
        // "-300(999)" and (7, null) yields "7()".
        return String.format("%s(%s)", errorCode, externalErrorCode);
    }

}
