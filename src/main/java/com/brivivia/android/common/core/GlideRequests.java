/*
 * A Glide RequestManager whose builders are GlideRequest, so chains started from the manager get
 * the extended options. as is overridden to build a GlideRequest directly, and the other typed
 * entry points call the superclass and cast, which holds as long as those superclass methods build
 * their builders through as. The same withX and X forwarding as in GlideRequest is used, with the
 * renamed method holding the super call. Default options stored on the manager are always held as
 * GlideRequestOptions, through the setRequestOptions override.
 */
package com.brivivia.android.common.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    public GlideRequest<Bitmap> asBitmapRequest() {
        // The cast relies on super.asBitmap creating its builder through as, which this class
        // overrides to return a GlideRequest.
        return (GlideRequest) super.asBitmap();
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // The load overloads on the manager start a Drawable builder, so each returns
        // GlideRequest<Drawable> with the model already set.
        return (GlideRequest) super.load(bitmap);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest) super.load(file);
    }

    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // Passes this manager to the builder, so requests it starts are tracked and paused or
        // cleared with this manager's lifecycle.
        return new GlideRequest(this.glide, this, resourceClass, this.context);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Integer integer) {
        return (GlideRequest) super.load(integer);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest) super.load(model);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest) super.load(string);
    }

    /**
     * Delegates to load. The override of load below calls back here, so this relies on the
     * super call reaching the superclass version and not that override.
     */
    @Deprecated
    @NonNull
    public GlideRequest<Drawable> loadUrl(@Nullable URL url) {
        return (GlideRequest) super.load(url);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest) super.load(model);
    }

    @NonNull
    public GlideRequests withDefaultListener(RequestListener<Object> defaultRequestListener) {
        // The listener is added for requests started from this manager, on top of any listeners
        // set on a single builder.
        return (GlideRequests) super.addDefaultRequestListener(defaultRequestListener);
    }

    @NonNull
    public synchronized GlideRequests applyDefaults(@NonNull RequestOptions requestOptions) {
        // Merges the given options into the existing defaults, whereas setDefaults replaces them;
        // both lock on this manager.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public RequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        return withDefaultListener(requestListener);
    }

    @NonNull
    public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return applyDefaults(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return asType(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Bitmap> asBitmap() {
        return asBitmapRequest();
    }

    @NonNull
    @CheckResult
    public RequestBuilder<Drawable> asDrawable() {
        return asDrawableRequest();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<File> asFile() {
        return asFileRequest();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<GifDrawable> asGif() {
        return asGifRequest();
    }

    @NonNull
    public GlideRequest<GifDrawable> asGifRequest() {
        return (GlideRequest) super.asGif();
    }

    @CheckResult
    public GlideRequest<File> downloadRequest(@Nullable Object model) {
        return (GlideRequest) super.download(model);
    }

    @NonNull
    public synchronized GlideRequests setDefaults(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public GlideRequest<Drawable> asDrawableRequest() {
        return (GlideRequest) super.asDrawable();
    }

    @NonNull
    public GlideRequest<File> downloadOnlyRequest() {
        return (GlideRequest) super.downloadOnly();
    }

    @NonNull
    public RequestBuilder<File> download(@Nullable Object model) {
        // Builds a File builder with the model already loaded, so the caller only needs to add a
        // target.
        return downloadRequest(model);
    }

    @NonNull
    public RequestBuilder<File> downloadOnly() {
        return downloadOnlyRequest();
    }

    @NonNull
    public GlideRequest<File> asFileRequest() {
        return (GlideRequest) super.asFile();
    }

    @Deprecated
    @NonNull
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return loadUrl(url);
    }

    @NonNull
    public RequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return setDefaults(requestOptions);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already GlideRequestOptions are stored as given; any other
        // RequestOptions is passed to withOptions on a new GlideRequestOptions, and that instance
        // is stored instead.
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideRequestOptions().withOptions(toSet));
        }
    }
}
