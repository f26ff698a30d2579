package com.tf.xcom.addon.webimg.viewer;

/**
 * ListMouseMotionHandler의 package 생성자에 넘기는 태그 클래스입니다.
 */
class WebImageConstructorTag {
}
