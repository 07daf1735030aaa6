package com.lantavel.network;

import com.lantavel.data.MyKeyboardModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;

public interface KeyboardApi {
    /**
     * Suspending call; the continuation receives the HTTP response carrying the keyboard list.
     */
    @GET("keyboard.php")
    Object fetchKeyboards(Continuation<? super Response<List<MyKeyboardModel>>> continuation);
}
