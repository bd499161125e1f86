package com.alvomex.zzzjz.bean.preview;

import java.io.Serializable;
import java.util.List;

/**
 * The photos made from one shot, one per background colour, and the spec they were made for.
 */
public class PreviewPhotoListBean implements Serializable {
    private List<PreviewPhotoBean> photoList;
    private Spec spec;

    public List<PreviewPhotoBean> getPhotoList() { return photoList; }
    public void setPhotoList(List<PreviewPhotoBean> photoList) { this.photoList = photoList; }
    public Spec getSpec() { return spec; }
    public void setSpec(Spec spec) { this.spec = spec; }

    public static class Spec implements Serializable {
        private boolean canSelectColorMeal;

        public boolean isCanSelectColorMeal() { return canSelectColorMeal; }
        public void setCanSelectColorMeal(boolean canSelectColorMeal) { this.canSelectColorMeal = canSelectColorMeal; }
    }
}
