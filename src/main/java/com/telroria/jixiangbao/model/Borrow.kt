package com.telroria.jixiangbao.model

/**
 * Every field is nullable with a null default, so a missing key leaves null; amounts and rates are
 * held as strings, so callers must parse them and handle blank or malformed values.
 */
class Borrow {

    /**
     * name : 队头名字
     * apr :  年华利率
     * lowest_account : 最低投资金额
     * account : 共投资金额
     * account_yes : 已投资金额
     * status : 状态
     * style : 方式
     * time_limit : 期限
     * publish : 发布时间
     * xsb_status : 新手项目
     * isday :  时间单位
     */

    var id: Int? = null
    var name: String? = null
    var apr: String? = null
    var lowest_account: String? = null
    var account: String? = null
    var account_yes: String? = null
    var status: Int? = null
    var style: Int? = null
    var time_limit: String? = null
    var publish: String? = null
    var xsb_status: Int? = null
    var isday: Int? = null
    var time_limit_day: String? = null
}
