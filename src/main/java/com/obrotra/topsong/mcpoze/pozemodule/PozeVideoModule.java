/*
 * Mutable holder for one video row: thumbnail image URL, title text and video id string.
 * PozeVideoList fills it from playlist JSON, the adapter shows image and text, and a tap passes
 * url_video on as the id to play.
 */
package com.obrotra.topsong.mcpoze.pozemodule;

public class PozeVideoModule {
        String img_video,txt_video,url_video;

        /**
         * PozeVideoList passes thumbnail, title, videoId in this order, so swapping arguments
         * would show ids as titles.
         */
        public PozeVideoModule(String img_video, String txt_video, String url_video) {
                this.img_video = img_video;
                this.txt_video = txt_video;
                this.url_video = url_video;
        }

        public String getImg_video() {
                return img_video;
        }

        public void setImg_video(String img_video) {
                this.img_video = img_video;
        }

        public String getTxt_video() {
                return txt_video;
        }

        public void setTxt_video(String txt_video) {
                this.txt_video = txt_video;
        }

        public String getUrl_video() {
                return url_video;
        }

        public void setUrl_video(String url_video) {
                this.url_video = url_video;
        }
}
