package com.norlaro.dmreader.eventbus;

//福利请愿 回答问题接口返回 刷新任务列表
public class AnswerRefresh {
}
