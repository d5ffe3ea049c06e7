package com.norlaro.dmreader.model;

import java.util.List;

/**
 * Quiz intro page: banner image, note and the FAQ list.
 */
public class AnswerFaqBean {
    private String banner;
    private String note;
    private List<Faq> faq;

    public String getBanner() {
        return banner;
    }

    public String getNote() {
        return note;
    }

    public List<Faq> getFaq() {
        return faq;
    }

    /**
     * One question with its answer.
     */
    public static class Faq {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
