package com.norroria.wallPaper.entity

/**
 * 类的功能:分页请求基类
 */
open class RequestPages(var page: Int = 1, var size: Int = 20)
