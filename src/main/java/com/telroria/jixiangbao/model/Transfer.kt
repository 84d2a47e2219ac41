/*
 * Holds one transfer record as nullable mutable fields, with amounts and rates kept as strings and
 * ids as integers.
 */
package com.telroria.jixiangbao.model

class Transfer {

    var apr: String? = null
    var time_limit: String? = null
    var borrowid: Int? = null
    var price: String? = null
    var capital: String? = null
    var saled: String? = null
    var id: Int? = null
    var style: Int? = null
    var status: Int? = null
    var borrow_name: String? = null
}
