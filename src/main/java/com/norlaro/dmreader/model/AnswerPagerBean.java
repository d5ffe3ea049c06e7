package com.norlaro.dmreader.model;

import java.util.List;

/**
 * Quiz paper: note and the choice questions.
 */
public class AnswerPagerBean {
    private String note;
    private List<Question> choice_question;

    public String getNote() {
        return note;
    }

    public List<Question> getChoice_question() {
        return choice_question;
    }

    /**
     * A choice question. r_a is the index of the right option; chooseIndex is the user's pick,
     * kept on the client (-1 = none yet).
     */
    public static class Question {
        private String title;
        private List<String> options;
        private int r_a;
        private int chooseIndex;

        public String getTitle() {
            return title;
        }

        public List<String> getOptions() {
            return options;
        }

        public int getR_a() {
            return r_a;
        }

        public int getChooseIndex() {
            return chooseIndex;
        }

        public void setChooseIndex(int chooseIndex) {
            this.chooseIndex = chooseIndex;
        }
    }
}
