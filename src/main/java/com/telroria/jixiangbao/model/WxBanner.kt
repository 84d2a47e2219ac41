/*
 * Holds name, url and pic as nullable mutable strings, null until assigned.
 */
package com.telroria.jixiangbao.model

class WxBanner {

    var name: String? = null
    var url: String? = null
    var pic: String? = null
}
