package com.evnelia.network;

import com.evnelia.model.RingtoneModel;

import kotlin.coroutines.Continuation;

import java.util.List;

import n.a0.f_2;

public interface RingtoneApi {
    /**
     * No leading slash, so the base URL's ringtones/ segment is kept.
     */
    @f_2("ringtones.php")
    Object getRingtones(d_2<? super List<RingtoneModel>> continuation);
}
