package com.alvonia.insight.data;

/**
 * One answer of a questionnaire attached to a speed test result.
 */
public class QuestionAnswerPair {
}
