/*
 * Subclass of Glide's RequestOptions whose builder methods return GlideRequestOptions, so chained
 * calls keep the subtype. Each overridden base method forwards to a with-prefixed method, and that
 * method calls the base implementation through super and casts the result. The casts hold because
 * the base builders return this object or, when auto-cloning is on, a clone of it, and a clone
 * keeps the runtime class. A with method must call super, never the plain overridden name, or the
 * two methods would call each other forever.
 */
package com.brivivia.android.common.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 对 RequestOptions 的包装，链式方法返回本类型
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions clone() {
        // Object.clone copies the runtime class, so the result is this subtype and the cast cannot
        // fail.
        return (GlideRequestOptions) super.clone();
    }


    /**
     * Each with method is the real body for one base builder; the matching override further down
     * only forwards to it.
     */
    public GlideRequestOptions withSizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * The placeholder resource id is shown while the load is in progress.
     */
    public GlideRequestOptions withPlaceholderRes(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    /**
     * Sets the exact target width and height in pixels for decoding, instead of the view's
     * measured size.
     */
    public GlideRequestOptions withOverrideSize(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * The time is in microseconds and selects which video frame to decode.
     */
    public GlideRequestOptions withFrame(long frameTimeMicros) {
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    public GlideRequestOptions withTheme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    public GlideRequestOptions withEncodeFormat(Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    public GlideRequestOptions withPlaceholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    public GlideRequestOptions withPriority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    public GlideRequestOptions withDecodeFormat(DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.format(decodeFormat);
    }

    public GlideRequestOptions withSignature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    /**
     * The type parameter ties the value to the option, so a mismatched value fails at compile
     * time.
     */
    public <Y> GlideRequestOptions withOption(Option<Y> option, Y y) {
        return (GlideRequestOptions) super.set(option, y);
    }

    public GlideRequestOptions withTransformation(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * The strategy chooses whether source data, decoded results, both or neither are written to
     * the disk cache.
     */
    public GlideRequestOptions withDiskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    public GlideRequestOptions withDownsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public GlideRequestOptions withOptions(BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.apply(other);
    }

    public GlideRequestOptions withDecodeClass(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    /**
     * The optional form applies the transformation only to resources of the given class and skips
     * other types rather than failing.
     */
    public <Y> GlideRequestOptions withOptionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    public GlideRequestOptions withUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @SafeVarargs
    public final GlideRequestOptions withTransforms(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> other) {
        // apply merges another options object into this one; overriding it keeps the subtype for
        // callers.
        return withOptions(other);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions autoClone() {
        // Forwards to autoCloned(), which calls super.autoClone(). With auto-clone on, later
        // builder calls return modified clones instead of changing this object.
        return autoCloned();
    }

    public GlideRequestOptions withoutHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    /**
     * The fallback is shown when the model being loaded is null, unlike the error image, which
     * shows when a load fails.
     */
    public GlideRequestOptions withFallbackRes(int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    public GlideRequestOptions withFallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    public GlideRequestOptions withOptionalTransformation(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * Unlike the optional form, this marks the transformation as required for the given class.
     */
    public <Y> GlideRequestOptions withTransformationFor(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    public GlideRequestOptions withAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * Mirrors the deprecated base transforms(); transform with varargs is the non-deprecated path.
     */
    @Deprecated
    @SafeVarargs
    public final GlideRequestOptions withTransformations(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    public GlideRequestOptions withOptionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    /**
     * The resource id and Drawable forms set the same error slot, so the later call replaces the
     * earlier one.
     */
    public GlideRequestOptions withErrorRes(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    public GlideRequestOptions withError(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    /**
     * When true, a load fails instead of fetching the source if the resource is not already
     * cached.
     */
    public GlideRequestOptions withOnlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions centerCrop() {
        // Overrides like this one change only the return type; the work happens in the with method
        // they call.
        return withCenterCrop();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions centerInside() {
        return withCenterInside();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions circleCrop() {
        return withCircleCrop();
    }

    public GlideRequestOptions withCenterCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    /**
     * A single size is used for both width and height, so 100 requests a 100 by 100 target.
     */
    public GlideRequestOptions withOverrideLength(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    /**
     * When true, the memory cache is neither read nor written for this load.
     */
    public GlideRequestOptions withSkipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions decode(Class resourceClass) {
        // Raw Class and Transformation parameters in overrides like this erase to the same
        // signature as the generic base methods, which is what lets them override.
        return withDecodeClass(resourceClass);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions disallowHardwareConfig() {
        return withoutHardwareConfig();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return withDiskCacheStrategy(strategy);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions dontAnimate() {
        return withDontAnimate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions dontTransform() {
        return withDontTransform();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return withDownsample(strategy);
    }

    public GlideRequestOptions withOptionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    public GlideRequestOptions withEncodeQuality(int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    /**
     * The two encode overrides carry no doc comment but follow the same forwarding rule.
     */
    @Override
    public GlideRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return withEncodeFormat(format);
    }

    @Override
    public GlideRequestOptions encodeQuality(int quality) {
        return withEncodeQuality(quality);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions error(int resourceId) {
        return withErrorRes(resourceId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions error(Drawable drawable) {
        return withError(drawable);
    }

    /**
     * Scales the image to fit inside the target while keeping its aspect ratio.
     */
    public GlideRequestOptions withFitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    /**
     * Sets the timeout used by the HTTP requests that load the image.
     */
    public GlideRequestOptions withTimeout(int timeout) {
        return (GlideRequestOptions) super.timeout(timeout);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions fallback(int resourceId) {
        return withFallbackRes(resourceId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions fallback(Drawable drawable) {
        return withFallback(drawable);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions fitCenter() {
        return withFitCenter();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions format(DecodeFormat format) {
        return withDecodeFormat(format);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions frame(long frame) {
        return withFrame(frame);
    }

    /**
     * Optional variants skip resource types they cannot transform instead of failing the load.
     */
    public GlideRequestOptions withOptionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    public GlideRequestOptions withCenterInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    public GlideRequestOptions withOptionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    public GlideRequestOptions withCircleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    public GlideRequestOptions withDontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    public GlideRequestOptions withDontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions lock() {
        // After lock(), further builder calls throw unless auto-clone is on, so a shared locked
        // options object cannot be changed in place.
        return withLock();
    }

    public GlideRequestOptions withLock() {
        return (GlideRequestOptions) super.lock();
    }

    /**
     * The name differs from the base autoClone(), so the override above can forward here without
     * recursing.
     */
    public GlideRequestOptions autoCloned() {
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return withOnlyRetrieveFromCache(flag);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return withOptionalCenterCrop();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions optionalCenterInside() {
        return withOptionalCenterInside();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return withOptionalCircleCrop();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions optionalFitCenter() {
        return withOptionalFitCenter();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions optionalTransform(Transformation transformation) {
        return withOptionalTransformation(transformation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions optionalTransform(Class resourceClass, Transformation transformation) {
        return withOptionalTransform(resourceClass, transformation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions override(int size) {
        return withOverrideLength(size);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions override(int width, int height) {
        return withOverrideSize(width, height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions placeholder(int resourceId) {
        return withPlaceholderRes(resourceId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions placeholder(Drawable drawable) {
        return withPlaceholder(drawable);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions priority(Priority priority) {
        return withPriority(priority);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y y) {
        // Forwards to withOption, keeping the compile-time link between the option and its value
        // type.
        return withOption(option, y);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions signature(Key signature) {
        return withSignature(signature);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return withSizeMultiplier(sizeMultiplier);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return withSkipMemoryCache(skip);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        return withTheme(theme);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions timeout(int timeout) {
        return withTimeout(timeout);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions transform(Transformation transformation) {
        return withTransformation(transformation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions transform(Class resourceClass, Transformation transformation) {
        return withTransformationFor(resourceClass, transformation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions transform(Transformation[] transformations) {
        // An array parameter matches the base varargs signature, so this still overrides it.
        return withTransforms(transformations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public GlideRequestOptions transforms(Transformation[] transformations) {
        return withTransformations(transformations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return withAnimationPool(flag);
    }

    /**
     * Every builder follows the same pattern: a new base builder needs both an override and a with
     * method to keep the subtype.
     */
    @Override
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return withUnlimitedSourceGeneratorsPool(flag);
    }
}
