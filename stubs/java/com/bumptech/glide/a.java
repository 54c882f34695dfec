// Stand-in for the image loader's entry point: a.t(context) gives the requests of a context.
package com.bumptech.glide;

import android.content.Context;

import o.QI;

public class a {

    private final Context context;

    private a(Context context) {
        this.context = context;
    }

    public static a t(Context context) {
        return new a(context);
    }

    /** A request for the image at the address. */
    public QI t(String url) {
        return new QI(context, url);
    }
}
