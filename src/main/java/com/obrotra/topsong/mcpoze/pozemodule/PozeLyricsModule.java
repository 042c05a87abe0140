/*
 * Mutable holder that pairs a title with a lyric URL string; the constructor sets both, and the
 * setters replace them with no null or format checks.
 */
package com.obrotra.topsong.mcpoze.pozemodule;

public class PozeLyricsModule {
        String title;
        String lyricurl;

        public PozeLyricsModule(String title, String lyricurl) {
                this.title = title;
                this.lyricurl = lyricurl;
        }

        public String getTitle() {
                return title;
        }

        public void setTitle(String title) {
                this.title = title;
        }

        public String getLyricurl() {
                return lyricurl;
        }

        public void setLyricurl(String lyricurl) {
                this.lyricurl = lyricurl;
        }
}
