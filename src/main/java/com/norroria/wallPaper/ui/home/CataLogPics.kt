package com.norroria.wallPaper.ui.home

import com.norroria.wallPaper.entity.PaginationResponse
import com.norroria.wallPaper.entity.RequestPic
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.cataLog.CataLogViewModel

/** The home screens' name for [CataLogViewModel.loadStaticPapers]: one page of static pictures (api/static/getStaticPics). */
fun CataLogViewModel.requestPics(pic: RequestPic, onSuccess: (PaginationResponse<StaticPic>) -> Unit, onError: (String) -> Unit) =
    loadStaticPapers(pic, onSuccess, onError)
