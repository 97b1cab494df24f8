/*
 * A Glide request builder that keeps the GlideRequest type through a chain of RequestBuilder
 * options. Most options come in two names: a withX method calls the superclass's X through super
 * and casts the result to GlideRequest, and a public X override forwards to withX, so both
 * spellings end at the same superclass call. Builders are created by GlideRequests through the
 * four-argument constructor, and by the copying constructor when a download-only builder is
 * derived from an existing one.
 */
package com.brivivia.android.common.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copying constructor: takes over the other builder's state but decodes to transcodeClass.
     * asDownloadOnlyRequest uses it to turn this builder into one that yields a File.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Fresh builder bound to a Glide instance and the request manager that will track its
     * requests; GlideRequests.asType calls this for each new typed builder.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    protected GlideRequest<File> asDownloadOnlyRequest() {
        // The options go onto a new File-typed copy, so this builder keeps its own transcode type
        // and settings and can still be used for its original request.
        return ((GlideRequest) (new GlideRequest(File.class, this)).apply(DOWNLOAD_ONLY_OPTIONS));
    }

    @NonNull
    public GlideRequest<TranscodeType> withSizeMultiplier(float sizeMultiplier) {
        // Goes through super on purpose: the public sizeMultiplier override below forwards here,
        // so an unqualified call would bounce between the two until the stack overflows. The same
        // holds for every withX method in this class. The cast assumes the superclass returns this
        // builder or a clone of it, and a clone keeps the GlideRequest runtime class.
        return (GlideRequest) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    public GlideRequest<TranscodeType> withPlaceholderResId(@DrawableRes int placeholderId) {
        return (GlideRequest) super.placeholder(placeholderId);
    }

    @NonNull
    public GlideRequest<TranscodeType> withOverride(int width, int height) {
        // Fixes the requested size in pixels instead of taking it from the target view.
        return (GlideRequest) super.override(width, height);
    }

    @NonNull
    public GlideRequest<TranscodeType> withFrame(long frameTimeMicros) {
        // frameTimeMicros is a position in microseconds, so 2_000_000 asks for the video frame at
        // two seconds.
        return (GlideRequest) super.frame(frameTimeMicros);
    }

    @NonNull
    public GlideRequest<TranscodeType> withTheme(@NonNull Resources.Theme theme) {
        return (GlideRequest) super.theme(theme);
    }

    @NonNull
    public GlideRequest<TranscodeType> withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest) super.encodeFormat(format);
    }

    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @NonNull
    public GlideRequest<TranscodeType> withPlaceholderDrawable(@Nullable Drawable drawable) {
        return (GlideRequest) super.placeholder(drawable);
    }

    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @NonNull
    public GlideRequest<TranscodeType> withPriority(@NonNull Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @NonNull
    public GlideRequest<TranscodeType> withError(RequestBuilder<TranscodeType> errorBuilder) {
        // The error builder is started only if the main request fails, and must produce the same
        // TranscodeType so its result can go to the same target.
        return (GlideRequest) super.error(errorBuilder);
    }

    @NonNull
    public GlideRequest<TranscodeType> withTransition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest) super.transition(transitionOptions);
    }

    @NonNull
    public GlideRequest<TranscodeType> withFormat(@NonNull DecodeFormat format) {
        return (GlideRequest) super.format(format);
    }

    @NonNull
    public GlideRequest<TranscodeType> withSignature(@NonNull Key signature) {
        return (GlideRequest) super.signature(signature);
    }

    @NonNull
    public <Y> GlideRequest<TranscodeType> withOption(@NonNull Option<Y> option, @NonNull Y value) {
        // The shared type parameter Y ties the value to the option, so a value of the wrong type
        // is rejected at compile time.
        return (GlideRequest) super.set(option, value);
    }

    @NonNull
    public GlideRequest<TranscodeType> withTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest) super.transform(transformation);
    }

    @NonNull
    public GlideRequest<TranscodeType> withDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    public GlideRequest<TranscodeType> withDownsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest) super.apply(requestOptions);
    }

    @NonNull
    public GlideRequest<TranscodeType> withListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest) super.listener(requestListener);
    }

    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest) super.load(file);
    }

    @NonNull
    public GlideRequest<TranscodeType> withDecode(@NonNull Class<?> decode) {
        // Sets the resource class to decode before it is transcoded to TranscodeType.
        return (GlideRequest) super.decode(decode);
    }

    @NonNull
    public <Y> GlideRequest<TranscodeType> withOptionalTransform(@NonNull Class<Y> transformClass, @NonNull Transformation<Y> transformation) {
        // An optional transformation is skipped for resource types it does not cover, where a
        // required one set through withTransformation would make the request fail.
        return (GlideRequest) super.optionalTransform(transformClass, transformation);
    }

    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Integer integer) {
        return (GlideRequest) super.load(integer);
    }

    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // Java picks overloads by static type, so a String, Uri or File held in an Object variable
        // lands here rather than in the typed overloads.
        return (GlideRequest) super.load(model);
    }

    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest) super.load(string);
    }

    /**
     * Delegates to load, which is overridden below to call back into withUrl. This depends on
     * the superclass's own load being reached through the super call, not the override;
     * otherwise withUrl and load would call each other without end.
     */
    @Deprecated
    @NonNull
    public GlideRequest<TranscodeType> withUrl(@Nullable URL url) {
        return (GlideRequest) super.load(url);
    }

    @NonNull
    public GlideRequest<TranscodeType> withUseUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest) super.load(model);
    }

    @SafeVarargs
    @SuppressWarnings({"varargs", "unchecked"})
    @NonNull
    public final GlideRequest<TranscodeType> withThumbnails(@NonNull RequestBuilder<TranscodeType>... requestBuilders) {
        // Declared final because Java accepts @SafeVarargs on an instance method only if it is
        // final or private. The thumbnail array override below passes its array straight through
        // to here.
        return (GlideRequest) super.thumbnail(requestBuilders);
    }

    @SuppressWarnings({"unchecked", "varargs"})
    @NonNull
    public GlideRequest<TranscodeType> withTransforms(@NonNull Transformation<Bitmap>... transformations) {
        // Not final, so @SafeVarargs cannot be used; the varargs warning is suppressed instead.
        return (GlideRequest) super.transform(transformations);
    }

    @NonNull
    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // Declared to return RequestBuilder, so code that keeps chaining after addListener sees
        // only the base type unless it casts.
        return withAddedListener(listener);
    }

    @NonNull
    public GlideRequest<TranscodeType> withDisallowHardwareConfig() {
        return (GlideRequest) super.disallowHardwareConfig();
    }

    @NonNull
    public GlideRequest<TranscodeType> withThumbnailMultiplier(float sizeMultiplier) {
        // Loads the same model at a fraction of the target size first; with 0.25f and a 400 by 400
        // target, the thumbnail is requested at 100 by 100.
        return (GlideRequest) super.thumbnail(sizeMultiplier);
    }

    @NonNull
    public GlideRequest<TranscodeType> withFallbackResId(@DrawableRes int fallbackId) {
        return (GlideRequest) super.fallback(fallbackId);
    }

    @NonNull
    public GlideRequest<TranscodeType> withFallbackDrawable(@Nullable Drawable drawable) {
        return (GlideRequest) super.fallback(drawable);
    }

    @SuppressWarnings("cast")
    @NonNull
    public GlideRequest<TranscodeType> withThumbnailRequest(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest) super.thumbnail(thumbnailRequest);
    }

    @NonNull
    public GlideRequest<TranscodeType> withOptionalTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest) super.optionalTransform(transformation);
    }

    @NonNull
    public GlideRequest<TranscodeType> withAddedListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Appends to the listeners already set, whereas withListener replaces them with the single
        // one given.
        return (GlideRequest) super.addListener(requestListener);
    }

    @NonNull
    public <Y> GlideRequest<TranscodeType> withTransformation(@NonNull Class<Y> transformationClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest) super.transform(transformationClass, transformation);
    }

    @NonNull
    public GlideRequest<TranscodeType> withUseAnimationPool(boolean flag) {
        return (GlideRequest) super.useAnimationPool(flag);
    }

    @Deprecated
    @NonNull
    public GlideRequest<TranscodeType> withTransformations(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest) super.transforms(transformations);
    }

    @NonNull
    public GlideRequest<TranscodeType> withOptionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> withErrorResId(@DrawableRes int resourceId) {
        return (GlideRequest) super.error(resourceId);
    }

    @NonNull
    public GlideRequest<TranscodeType> withErrorDrawable(@Nullable Drawable drawable) {
        return (GlideRequest) super.error(drawable);
    }

    @NonNull
    public GlideRequest<TranscodeType> withOnlyRetrieveFromCache(boolean flag) {
        return (GlideRequest) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        // Like the other unprefixed shape methods below, this forwards to its withX twin, which
        // holds the super call; behaviour changes belong in the twin so both names stay in step.
        return withCenterCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        return withCenterInside();
    }

    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        return withCircleCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> withCenterCrop() {
        return (GlideRequest) super.centerCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> withOverrideSize(int size) {
        // A single value is used as both width and height, so 200 requests 200 by 200.
        return (GlideRequest) super.override(size);
    }

    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @NonNull
    public GlideRequest<TranscodeType> withSkipMemoryCache(boolean skip) {
        return (GlideRequest) super.skipMemoryCache(skip);
    }

    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> decode) {
        return withDecode(decode);
    }

    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return withDisallowHardwareConfig();
    }

    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return withDiskCacheStrategy(strategy);
    }

    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        return withDontAnimate();
    }

    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        return withDontTransform();
    }

    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return withDownsample(strategy);
    }

    @NonNull
    public GlideRequest<TranscodeType> withOptionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    @NonNull
    public GlideRequest<TranscodeType> withEncodeQuality(int quality) {
        // quality is on the 0 to 100 scale of Bitmap compression and only matters for lossy
        // formats chosen through withEncodeFormat.
        return (GlideRequest) super.encodeQuality(quality);
    }

    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return withEncodeFormat(format);
    }

    @NonNull
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        return withEncodeQuality(quality);
    }

    @NonNull
    public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> requestBuilder) {
        return withError(requestBuilder);
    }

    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return withErrorResId(resourceId);
    }

    @NonNull
    public GlideRequest<TranscodeType> error(Drawable drawable) {
        return withErrorDrawable(drawable);
    }

    @NonNull
    public GlideRequest<TranscodeType> withFitCenter() {
        return (GlideRequest) super.fitCenter();
    }

    @NonNull
    public GlideRequest<TranscodeType> withTimeout(int timeoutMillis) {
        // timeoutMillis is in milliseconds, so 2500 waits two and a half seconds for the fetch.
        return (GlideRequest) super.timeout(timeoutMillis);
    }

    @NonNull
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return withFallbackResId(resourceId);
    }

    @NonNull
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return withFallbackDrawable(drawable);
    }

    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        return withFitCenter();
    }

    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return withFormat(format);
    }

    @NonNull
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        return withFrame(frameTimeMicros);
    }

    @NonNull
    public GlideRequest<TranscodeType> withOptionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override // com.bumptech.glide.RequestBuilder
    @NonNull
    protected RequestBuilder<File> getDownloadOnlyRequest() {
        // Overrides the superclass hook so that download-only builders derived from this one come
        // back as GlideRequest with the download-only options already applied.
        return asDownloadOnlyRequest();
    }

    @NonNull
    public GlideRequest<TranscodeType> withCenterInside() {
        return (GlideRequest) super.centerInside();
    }

    @NonNull
    public GlideRequest<TranscodeType> withOptionalCircleCrop() {
        return (GlideRequest) super.optionalCircleCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> withCircleCrop() {
        return (GlideRequest) super.circleCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> withDontTransform() {
        return (GlideRequest) super.dontTransform();
    }

    @NonNull
    public GlideRequest<TranscodeType> withDontAnimate() {
        return (GlideRequest) super.dontAnimate();
    }

    @NonNull
    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // Returns the base type like addListener; it replaces, not adds to, listeners set earlier.
        return withListener(listener);
    }

    @Deprecated
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        // Kept so callers holding a java.net.URL still resolve to this type; withUrl holds the
        // super call.
        return withUrl(url);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // The copy is independent, so options set on it leave this builder unchanged; the result
        // has to be used, as CheckResult marks.
        return (GlideRequest) super.clone();
    }

    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return withOnlyRetrieveFromCache(flag);
    }

    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return withOptionalCenterCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return withOptionalCenterInside();
    }

    @NonNull
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return withOptionalCircleCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return withOptionalFitCenter();
    }

    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return withOptionalTransformation(transformation);
    }

    @NonNull
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return withOptionalTransform(resourceClass, transformation);
    }

    @NonNull
    public GlideRequest<TranscodeType> override(int size) {
        return withOverrideSize(size);
    }

    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        return withOverride(width, height);
    }

    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return withPlaceholderResId(resourceId);
    }

    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return withPlaceholderDrawable(drawable);
    }

    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return withPriority(priority);
    }

    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return withOption(option, value);
    }

    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        return withSignature(signature);
    }

    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return withSizeMultiplier(sizeMultiplier);
    }

    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return withSkipMemoryCache(skip);
    }

    @NonNull
    public GlideRequest<TranscodeType> theme(@NonNull Resources.Theme theme) {
        return withTheme(theme);
    }

    @NonNull
    public RequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return withThumbnailMultiplier(sizeMultiplier);
    }

    @NonNull
    public RequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return withThumbnailRequest(thumbnailRequest);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>[] requestBuilders) {
        // An array parameter matches the superclass's varargs signature, so this overrides it and
        // hands the array on unchanged.
        return withThumbnails(requestBuilders);
    }

    @NonNull
    public GlideRequest<TranscodeType> timeout(int timeoutMillis) {
        return withTimeout(timeoutMillis);
    }

    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return withTransform(transformation);
    }

    @NonNull
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return withTransformation(resourceClass, transformation);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>[] transformations) {
        // Array form of transform; each transformation is applied in the order given.
        return withTransforms(transformations);
    }

    @Deprecated
    @NonNull
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>[] transformations) {
        // Deprecated array form kept for callers that still use transforms; it reaches the
        // superclass through withTransformations.
        return withTransformations(transformations);
    }

    @NonNull
    public RequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return withTransition(transitionOptions);
    }

    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        // flag chooses whether decoding of animated resources runs on the separate animation
        // thread pool.
        return withUseAnimationPool(flag);
    }

    @NonNull
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        // flag chooses whether the source fetch runs on an unbounded thread pool instead of the
        // default bounded one.
        return withUseUnlimitedSourceGeneratorsPool(flag);
    }
}
