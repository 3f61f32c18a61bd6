/*
 * Opens the image preview for all photos of a moment when a row's photo is tapped. The moment's
 * photo field holds a bracketed, quoted, comma-separated list. performClick strips the quotes and
 * brackets, splits on commas and prefixes each path with MomentAdapter.getImageBaseUrl. It then
 * hands the full list to CommonHelper.previewImagesWithFlags.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.Moment;
import com.torletor.tc2.utils.CommonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;

class PhotoClickListener implements View.OnClickListener{
    final MomentAdapter adapter;
    final Moment moment;
    /**
     * Adapter position at bind time, handed to the preview call as its last argument.
     */
    final int position;

    PhotoClickListener(MomentAdapter momentAdapter, Moment moment_, int i) {
        this.adapter = momentAdapter;
        this.moment = moment_;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the click-gap aspect
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new MomentAddClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void performClick(PhotoClickListener photoClickListener, View view, JoinPoint joinPoint) {
        //替换里面的转义字符和符号拼成完整的图片地址集合，方便调用
        String replaceAll = photoClickListener.moment.getDynamicPhoto().replaceAll("\"", "");
        String replace = replaceAll.replace("[", "");
        String replace1 = replace.replace("]", "");
        // Splitting does no trimming, so a space after a comma stays in the path; an empty field
        // yields one empty entry and therefore one URL that is the base prefix alone.
        String[] photoUrls = replace1.split(",");
        List<String> photoList = new ArrayList<>(photoUrls.length);
        // Prefixes every entry with the base URL. Example:
        // a.jpg,b.jpg gives base + a.jpg, base + b.jpg.
        for (String photoUrl : Arrays.asList(photoUrls)) {
            photoList.add(MomentAdapter.getImageBaseUrl() + photoUrl);
        }
        ArrayList<Boolean> isLiveMaps = new ArrayList<>();
        CommonHelper.previewImagesWithFlags(photoClickListener.adapter.activity, photoList, isLiveMaps, photoClickListener.position);
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MomentAdapter.java", PhotoClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.MomentAdapter$6", "android.view.View", "v", "", "void"), 312);
    }

}
