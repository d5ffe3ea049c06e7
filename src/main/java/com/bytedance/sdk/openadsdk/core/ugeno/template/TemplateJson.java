/*
 * Holds ready-made layout documents for ad views and returns one by template id. The static
 * initialiser fills the flex, card, row and live arrays once, when the class is first initialised.
 * findTemplate declares four more documents as local strings on every call and picks one with a
 * switch. loadTemplate is the only override; it passes just the template id to findTemplate and
 * ignores the render context and version. Each document has a template_info block and a
 * main_template node tree whose ${...} expressions refer to ad fields such as title, image_mode,
 * source and button_text.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import com.bytedance.sdk.openadsdk.core.ugeno.loader.BaseTemplate;
import com.bytedance.sdk.openadsdk.core.model.RenderContext;

/**
 * Extends BaseTemplate so that loadTemplate can supply document text. There are no instance
 * fields, so every instance returns the same string for the same id. findTemplate touches only
 * locals, so concurrent calls share no mutable data through it. The static arrays are written only
 * inside the static initialiser, which the JVM runs once before the class is first used, so any
 * later read sees the finished arrays.
 */
public class TemplateJson extends BaseTemplate {

    private static String[] templates = new String[6];

    /**
     * Six slots, but the static initialiser writes only indices 1 to 5, so index 0 reads as null.
     * Entries 1, 3, 4 and 5 use unquoted keys and entry 2 uses quoted keys, so anything reading
     * this array must accept both forms. Every filled entry is a complete document with
     * template_info and main_template at the top level.
     */
    private static String[] flexTemplates;
    /**
     * Sized to two in the static initialiser, and only index 1 is written, so index 0 reads as
     * null. The one filled entry is a column card whose media ratio and media branch both depend
     * on image_mode, followed by title, icon row and a full-width button.
     */
    private static String[] cardTemplates;
    /**
     * Row-style templates that put a 138-wide media frame beside a text column, the media first.
     * The other two row layouts are templateBanner and templateId2 in findTemplate.
     */
    private static String[] rowTemplates;
    /**
     * Sized to two in the static initialiser, and both slots are written: index 0 with unquoted
     * keys and index 1 with quoted keys. Both are portrait frames at ratio 0.56 built around a
     * VideoPlaceholder whose source switches to the live feed when image_mode is 166. Index 1 adds
     * a coupon card under its title row and raises the centre button from marginBottom 160 to 190.
     */
    private static String[] liveTemplates;

    static {
        // The array length is fixed at 6 and slots 1 to 5 are filled below; the layout of slot 0
        // is templateId5 in findTemplate. Adding a template means growing this size first, or the
        // new assignment throws ArrayIndexOutOfBoundsException during class initialisation. Such
        // a failure would leave the class unusable. Keys in several of these documents are
        // unquoted, so whatever parses them must accept relaxed JSON; a strict JSON parser rejects
        // them. The string literals hold Chinese text, so the source must be compiled as UTF-8 or
        // those labels come out garbled.
        flexTemplates = new String[6];
        // Column card with a top bar, name, title, media frame and a wobbling button. The media
        // branch is split by two complementary visibility tests. For image_mode 15, bg_image is
        // gone and frame_layout_content is visible; for image_mode 3 it is the reverse, so exactly
        // one branch shows. lottie_container covers the media at ratio 1.78, so 360 wide gives
        // about 202 high. A tap on the root or a shake dismisses it. shakeAmplitude never drops
        // below 12: shake_value 8 becomes 12, while 20 stays 20. The button swings through ±10
        // degrees for 1000 ms, then spends 200 ms returning to 0.
        flexTemplates[1] = """
                {
                template_info: {
                sdk_version: "2.0.0"
                },
                main_template: {
                id: "flex_layout",
                name: "FlexLayout",
                width: "match_parent",
                height: "wrap_content",
                flexDirection: "column",
                background: "#ffffff",
                onTap: {
                type: "clickEvent",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                },
                onShow: {
                type: "viewRegister",
                nodeId: "flex_layout",
                params: {
                viewRegister: "true"
                }
                },
                onDismiss: {
                type: "viewUnRegister",
                nodeId: "flex_layout",
                params: {
                viewUnRegister: "true"
                }
                },
                alignItems: "center",
                children: [
                {
                id: "top_container",
                name: "FrameLayout",
                width: "match_parent",
                height: "40",
                marginTop: "15",
                marginLeft: "0",
                marginRight: "0",
                onTap: {
                type: "clickEvent"
                },
                background: "#ffffff",
                children: [
                {
                id: "logo_image",
                name: "Image",
                width: "40",
                height: "40",
                marginTop: "0",
                scaleType: "fitXY",
                src: "${icon.url}",
                borderRadius: "6",
                layoutGravity: "center_horizontal",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "close",
                name: "Image",
                width: "12",
                height: "12",
                marginRight: "12",
                marginTop: "11",
                layoutGravity: "top|right",
                scaleType: "fitXY",
                src: "https://static.cdn.example/resources/bu_mpNativebanner_close.png",
                onTap: {
                type: "dislike"
                }
                }
                ]
                },
                {
                id: "app_name",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "${source == null || source=='' ? app.app_name : source}",
                marginTop: "8",
                textColor: "#000000",
                textAlign: "center",
                textStyle: "bold",
                textSize: "16",
                borderRadius: "2",
                maxLines: "1",
                alignSelf: "center",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "app_desc",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "${title}",
                marginTop: "12",
                textColor: "#34352422",
                textAlign: "center",
                textStyle: "bold",
                textSize: "14",
                maxLines: "1",
                alignSelf: "center",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "frame_layout",
                name: "FrameLayout",
                width: "match_parent",
                height: "wrap_content",
                marginTop: "12",
                marginLeft: "12",
                marginRight: "12",
                children: [
                {
                id: "bg_image",
                name: "Image",
                width: "match_parent",
                ratio: "1.78",
                scaleType: "${image_mode == 16 ? 'fitCenter' : 'centerCrop'}",
                src: "${image[0].url}",
                gravity: "center",
                visibility: "${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'}",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "frame_layout_content",
                name: "FrameLayout",
                width: "match_parent",
                height: "wrap_content",
                visibility: "${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'}",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "VideoPlaceholder",
                name: "VideoPlaceholder",
                marginTop: "0",
                width: "match_parent",
                ratio: "1.78",
                onTap: {
                type: "pauseVideo"
                }
                },
                {
                id: "corver_container",
                name: "FrameLayout",
                width: "match_parent",
                ratio: "1.78",
                marginTop: "0",
                visibility: "gone",
                background: "#50000000",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "center_container",
                name: "FlexLayout",
                width: "wrap_content",
                height: "wrap_content",
                flexDirection: "column",
                layoutGravity: "center",
                alignItems: "center",
                children: [
                {
                id: "corver_logo_image",
                name: "Image",
                width: "48",
                height: "48",
                marginTop: "0",
                scaleType: "fitXY",
                src: "${icon.url}",
                borderRadius: "24",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "logo_text",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "${source == null || source=='' ? app.app_name : source}",
                paddingLeft: "2",
                paddingRight: "2",
                paddingTop: "2",
                paddingBottom: "2",
                marginTop: "12",
                textColor: "#ffffff",
                textAlign: "center",
                textSize: "10",
                borderRadius: "2",
                maxLines: "1",
                alignSelf: "center",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "jump_tip",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "${button_text}",
                paddingLeft: "4",
                paddingRight: "4",
                paddingTop: "5",
                paddingBottom: "5",
                marginTop: "20",
                textColor: "#ffffff",
                background: "#1A73E8",
                textAlign: "center",
                textSize: "13",
                borderRadius: "2",
                maxLines: "1",
                alignSelf: "center",
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                }
                ]
                }
                ]
                },
                {
                id: "logo_icon",
                name: "Image",
                width: "44",
                height: "17",
                marginLeft: "0",
                marginBottom: "0",
                layoutGravity: "left|bottom",
                scaleType: "fitXY",
                src: "https://static.cdn.example/resources/bu_logoAd.png",
                onTap: {
                type: "openPolicy"
                }
                },
                {
                id: "lottie_container",
                name: "FrameLayout",
                width: "match_parent",
                ratio: "1.78",
                marginTop: "0",
                background: "#50000000",
                click: "false",
                children: [
                {
                id: "lottie_center_container",
                name: "FlexLayout",
                width: "wrap_content",
                height: "wrap_content",
                flexDirection: "column",
                layoutGravity: "center",
                alignItems: "center",
                children: [
                {
                id: "shake_phone",
                name: "Lottie",
                width: "120",
                height: "120",
                borderRadius: "60",
                background: "#60000000",
                scaleType: "fitXY",
                src: "local://shake_phone",
                loop: "true",
                autoReverse: "false",
                progress: "1.0",
                speed: "1.0",
                cacheEnable: "true",
                shouldRasterize: "false",
                from: "0.0",
                to: "1.0",
                onShake: {
                type: "clickEvent",
                shakeAmplitude: "${shake_value < 12 ? 12: shake_value}",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                }
                },
                {
                id: "shake_text",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "跳转至详情页或第三方应用",
                paddingLeft: "2",
                paddingRight: "2",
                paddingTop: "2",
                paddingBottom: "2",
                marginTop: "12",
                textColor: "#ffffff",
                textAlign: "center",
                textSize: "16",
                textStyle: "bold",
                maxLines: "1",
                alignSelf: "center"
                }
                ]
                }
                ]
                }
                ]
                },
                {
                id: "button",
                name: "Text",
                width: "match_parent",
                height: "40",
                text: "${button_text!=null && button_text!='' ? button_text:'点击下载'}",
                marginLeft: "12",
                marginRight: "12",
                marginTop: "12",
                marginBottom: "12",
                textColor: "#ffffff",
                background: "#1A73E8",
                textAlign: "center",
                textSize: "13",
                textStyle: "bold",
                borderRadius: "2",
                maxLines: "1",
                animatorSet: {
                ordering: "sequentially",
                animators: [
                {
                duration: "1000",
                type: "rotation",
                values: [
                0,
                10,
                -10,
                10,
                -10,
                10,
                -10,
                0
                ],
                startDelay: "0",
                loop: "1",
                interpolator: "accelerate"
                },
                {
                duration: "200",
                type: "rotation",
                values: [
                0
                ],
                startDelay: "1000",
                loop: "1",
                interpolator: "accelerate"
                }
                ]
                },
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                }
                }
                """;

        // Same image-or-video switch and shake overlay as entry 1, but written with quoted keys,
        // so it is the one flex entry a strict JSON parser accepts. The white card sits inside an
        // outer frame with margins of 10 on all four sides. Three tag texts read creative_tags[0]
        // to [2], and each is gone when its tag is null or empty. An ad with two tags shows tag_1
        // and tag_2 and hides tag_3; an ad with none hides all three. The bottom row uses
        // space_between, so the policy logo sits at the left edge and the close image at the
        // right.
        flexTemplates[2] = """
                {
                  "template_info": {
                    "sdk_version": "2.0.0"
                  },
                  "main_template": {
                    "id": "frame_layout",
                    "name": "FrameLayout",
                    "width": "match_parent",
                    "height": "wrap_content",
                    "children": [
                      {
                        "id": "flex_layout",
                        "name": "FlexLayout",
                        "width": "match_parent",
                        "height": "wrap_content",
                        "marginLeft": "10",
                        "marginRight": "10",
                        "marginTop": "10",
                        "marginBottom": "10",
                        "flexDirection": "column",
                        "background": "#ffffff",
                        "onTap": {
                          "type": "clickEvent",
                          "success": {
                            "type": "onDismiss",
                            "nodeId": "lottie_container"
                          }
                        },
                        "onShow": {
                          "type": "viewRegister",
                          "nodeId": "flex_layout",
                          "params": {
                            "viewRegister": "true"
                          }
                        },
                        "onDismiss": {
                          "type": "viewUnRegister",
                          "nodeId": "flex_layout",
                          "params": {
                            "viewUnRegister": "true"
                          }
                        },
                        "children": [
                          {
                            "id": "frame_layout",
                            "name": "FrameLayout",
                            "width": "match_parent",
                            "height": "wrap_content",
                            "children": [
                              {
                                "id": "bg_image",
                                "name": "Image",
                                "width": "match_parent",
                                "ratio": "1.78",
                                "scaleType": "${image_mode == 16 ? 'fitCenter' : 'centerCrop'}",
                                "src": "${image[0].url}",
                                "gravity": "center",
                                "visibility": "${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'}",
                                "onTap": {
                                  "type": "clickEvent"
                                }
                              },
                              {
                                "id": "frame_layout",
                                "name": "FrameLayout",
                                "width": "match_parent",
                                "height": "wrap_content",
                                "visibility": "${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'}",
                                "onTap": {
                                  "type": "clickEvent"
                                },
                                "children": [
                                  {
                                    "id": "VideoPlaceholder",
                                    "name": "VideoPlaceholder",
                                    "width": "match_parent",
                                    "ratio": "1.78",
                                    "onTap": {
                                      "type": "pauseVideo"
                                    }
                                  }
                                ]
                              },
                              {
                                "id": "lottie_container",
                                "name": "FrameLayout",
                                "width": "match_parent",
                                "ratio": "1.78",
                                "marginTop": "0",
                                "click": "false",
                                "background": "#50000000",
                                "children": [
                                  {
                                    "id": "lottie_center_container",
                                    "name": "FlexLayout",
                                    "width": "wrap_content",
                                    "height": "wrap_content",
                                    "flexDirection": "column",
                                    "layoutGravity": "center",
                                    "alignItems": "center",
                                    "children": [
                                      {
                                        "id": "shake-phone",
                                        "name": "Lottie",
                                        "width": "120",
                                        "height": "120",
                                        "borderRadius": "60",
                                        "background": "#60000000",
                                        "scaleType": "fitXY",
                                        "src": "local://shake_phone",
                                        "loop": "true",
                                        "autoReverse": "false",
                                        "progress": "1.0",
                                        "speed": "1.0",
                                        "cacheEnable": "true",
                                        "shouldRasterize": "false",
                                        "from": "0.0",
                                        "to": "1.0",
                                        "onShake": {
                                          "type": "clickEvent",
                                          "shakeAmplitude": "${shake_value < 12 ? 12: shake_value}",
                                          "success": {
                                            "type": "onDismiss",
                                            "nodeId": "lottie_container"
                                          }
                                        }
                                      },
                                      {
                                        "id": "shake_text",
                                        "name": "Text",
                                        "width": "wrap_content",
                                        "height": "wrap_content",
                                        "text": "跳转至详情页或第三方应用",
                                        "paddingLeft": "2",
                                        "paddingRight": "2",
                                        "paddingTop": "2",
                                        "paddingBottom": "2",
                                        "marginTop": "12",
                                        "textColor": "#ffffff",
                                        "textAlign": "center",
                                        "textSize": "16",
                                        "textStyle": "bold",
                                        "maxLines": "1",
                                        "alignSelf": "center"
                                      }
                                    ]
                                  }
                                ]
                              }
                            ]
                          },
                          {
                            "id": "app_name",
                            "name": "Text",
                            "width": "wrap_content",
                            "height": "wrap_content",
                            "text": "${source == null||source=='' ? app.app_name : source}",
                            "marginTop": "10",
                            "marginLeft": "24",
                            "textColor": "#000000",
                            "textAlign": "left",
                            "textStyle": "bold",
                            "textSize": "16",
                            "borderRadius": "2",
                            "maxLines": "1",
                            "onTap": {
                              "type": "clickEvent"
                            }
                          },
                          {
                            "id": "title",
                            "name": "Text",
                            "width": "match_parent",
                            "height": "wrap_content",
                            "text": "${title}",
                            "marginTop": "10",
                            "marginLeft": "24",
                            "marginRight": "10",
                            "textColor": "#50352422",
                            "background": "#ffffff",
                            "textAlign": "left",
                            "textSize": "14",
                            "maxLines": "1",
                            "onTap": {
                              "type": "clickEvent"
                            }
                          },
                          {
                            "id": "text_container",
                            "name": "FlexLayout",
                            "width": "wrap_content",
                            "height": "wrap_content",
                            "marginTop": "8",
                            "marginLeft": "24",
                            "flexDirection": "row",
                            "children": [
                              {
                                "id": "tag_1",
                                "name": "Text",
                                "width": "wrap_content",
                                "padding": "2",
                                "borderRadius": "2",
                                "height": "wrap_content",
                                "textAlign": "center",
                                "textSize": "12",
                                "background": "#09222435",
                                "textColor": "#60222435",
                                "maxLines": "1",
                                "text": "${tpl_info.dynamic_creative.creative_tags[0]!=null && tpl_info.dynamic_creative.creative_tags[0]!='' ?tpl_info.dynamic_creative.creative_tags[0] : ''}",
                                "visibility": "${tpl_info.dynamic_creative.creative_tags[0]!=null && tpl_info.dynamic_creative.creative_tags[0]!=''  ? 'visible':'gone'}"
                              },
                              {
                                "id": "tag_2",
                                "name": "Text",
                                "width": "wrap_content",
                                "marginLeft": "5",
                                "padding": "2",
                                "borderRadius": "2",
                                "height": "wrap_content",
                                "textAlign": "center",
                                "textSize": "12",
                                "background": "#09222435",
                                "textColor": "#60222435",
                                "maxLines": "1",
                                "text": "${tpl_info.dynamic_creative.creative_tags[1]!=null && tpl_info.dynamic_creative.creative_tags[1]!='' ?tpl_info.dynamic_creative.creative_tags[1] : ''}",
                                "visibility": "${tpl_info.dynamic_creative.creative_tags[1]!=null && tpl_info.dynamic_creative.creative_tags[1]!=''  ? 'visible':'gone'}"
                              },
                              {
                                "id": "tag_3",
                                "name": "Text",
                                "width": "wrap_content",
                                "marginLeft": "5",
                                "padding": "2",
                                "borderRadius": "2",
                                "height": "wrap_content",
                                "textAlign": "center",
                                "textSize": "12",
                                "background": "#09222435",
                                "textColor": "#60222435",
                                "maxLines": "1",
                                "text": "${tpl_info.dynamic_creative.creative_tags[2]!=null && tpl_info.dynamic_creative.creative_tags[2]!='' ?tpl_info.dynamic_creative.creative_tags[2] : ''}",
                                "visibility": "${tpl_info.dynamic_creative.creative_tags[2]!=null && tpl_info.dynamic_creative.creative_tags[2]!=''  ? 'visible':'gone'}"
                              }
                            ]
                          },
                          {
                            "id": "bottom_container",
                            "name": "FlexLayout",
                            "width": "match_parent",
                            "height": "wrap_content",
                            "flexDirection": "row",
                            "marginTop": "10",
                            "marginBottom": "10",
                            "justifyContent": "space_between",
                            "onTap": {
                              "type": "clickEvent"
                            },
                            "children": [
                              {
                                "id": "logo_icon",
                                "name": "Image",
                                "width": "44",
                                "height": "17",
                                "marginRight": "2",
                                "scaleType": "fitXY",
                                "src": "https://static.cdn.example/resources/bu_logoAd.png",
                                "alignSelf": "center",
                                "flexShrink": "1",
                                "onTap": {
                                  "type": "openPolicy"
                                }
                              },
                              {
                                "id": "close",
                                "name": "Image",
                                "width": "13",
                                "height": "13",
                                "alignSelf": "center",
                                "marginRight": "0",
                                "scaleType": "fitXY",
                                "flexShrink": "1",
                                "src": "https://static.cdn.example/resources/bu_mpNativebanner_close.png",
                                "onTap": {
                                  "type": "dislike"
                                }
                              }
                            ]
                          }
                        ]
                      }
                    ]
                  }
                }""";

        // Card with a 1.78 media frame and a footer row; its numbers are written bare rather than
        // quoted. The image and the video use availability instead of visibility. For image_mode
        // 166 both tests pass, so both nodes are available. The video's timeline action shows
        // corver_container at progress 90. lottie_container hides itself once through onTimer,
        // with interval 5000 and repeat false. The name text falls back from source to
        // app.app_name to live_ad.live_author_nickname, so a null source and a null app name give
        // the nickname. emptyPlaceHolder grows with flexGrow 2 and pushes the outlined button to
        // the right.
        flexTemplates[3] = """
                {
                template_info: {
                sdk_version: "2.0.0"
                },
                main_template: {
                width: "match_parent",
                height: "wrap_content",
                borderWidth: 0,
                background: "rgba(255,255,255,0)",
                id: "root",
                name: "FrameLayout",
                children: [
                {
                width: "match_parent",
                height: "match_parent",
                id: "virtualMixFlexLayout_root",
                flexDirection: "column",
                name: "FlexLayout",
                children: [
                {
                width: "match_parent",
                ratio: 1.78,
                marginTop: 10,
                marginLeft: 10,
                marginBottom: 10,
                marginRight: 10,
                borderColor: "#000000",
                borderWidth: 0,
                background: "transparent",
                scaleType: "centerInside",
                id: "7ca4ef",
                name: "FrameLayout",
                children: [
                {
                width: "match_parent",
                height: "match_parent",
                src: "${image[0].url}",
                availability: "${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'available' : 'unavailable'}",
                scaleType: "${image_mode == 131 || image_mode == 2 || image_mode == 4 ? 'fitCenter' : 'centerCrop'}",
                isBgGaussianBlur: true,
                id: "videoImageBudgetImage_7ca4ef",
                name: "Image"
                },
                {
                width: "match_parent",
                height: "match_parent",
                availability: "${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50 || image_mode == 166) ? 'available' : 'unavailable'}",
                src: "${video.video_url}",
                coverSrc: "${image[0].url}",
                id: "VideoPlaceholder",
                name: "VideoPlaceholder",
                onTap: {
                type: "pauseVideo",
                success: {
                type: "onShow",
                nodeId: "convertViewShowPlayButtonFrame_7ca4ef"
                }
                },
                onVideoProgress: {
                actions: [
                {
                progress: 90,
                type: "onShow",
                nodeId: "corver_container"
                }
                ],
                type: "timeline"
                }
                },
                {
                layoutGravity: "bottom|left",
                width: 44,
                height: 15,
                scaleType: "fitCenter",
                flexShrink: 1,
                src: "https://static.cdn.example/resources/bu_logoAd.png",
                id: "056a20",
                name: "Image",
                onTap: {
                type: "openPolicy"
                }
                },
                {
                flexDirection: "row",
                layoutGravity: "top|left",
                width: "match_parent",
                height: "wrap_content",
                flexWrap: "nowrap",
                justifyContent: "space_between",
                alignItems: "flex_start",
                borderColor: "#000000",
                borderWidth: 0,
                background: "linear-gradient(180deg, rgba(22,24,35,0.6) 0%, rgba(22,24,35,0.0001) 100%)",
                id: "a36104",
                name: "FlexLayout",
                children: [
                {
                width: "match_parent",
                height: "wrap_content",
                marginTop: 10,
                marginLeft: 5,
                marginBottom: 10,
                borderColor: "#000000",
                borderWidth: 0,
                textSize: 14,
                textColor: "rgba(255,255,255,1)",
                textAlign: "left",
                lines: 1,
                maxLines: 1,
                text: "${title != null && title != '' ? title : tpl_info.dynamic_creative.live_room_data}",
                flexGrow: 2,
                flexShrink: 2,
                id: "fc16c4",
                name: "Text",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                width: 28,
                height: 40,
                paddingTop: 10,
                paddingLeft: 12,
                paddingBottom: 10,
                paddingRight: 12,
                borderColor: "#000000",
                borderWidth: 0,
                background: "transparent",
                id: "251c2d",
                name: "FrameLayout",
                onTap: {
                type: "clickEvent"
                }
                }
                ],
                onTap: {
                type: "clickEvent"
                }
                },
                {
                flexDirection: "column",
                width: "match_parent",
                height: "match_parent",
                flexWrap: "nowrap",
                justifyContent: "center",
                alignItems: "center",
                borderColor: "#000000",
                borderWidth: 0,
                background: "rgba(0,0,0,0.5)",
                visibility: "gone",
                id: "corver_container",
                name: "FlexLayout",
                children: [
                {
                width: 48,
                ratio: 1,
                borderColor: "#000000",
                borderWidth: 0,
                borderRadius: 24,
                background: "transparent",
                src: "${icon.url != null && icon.url != '' ? icon.url : live_ad.live_avatar_url}",
                scaleType: "fitXY",
                id: "b3005b",
                name: "Image",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                width: "wrap_content",
                height: "wrap_content",
                marginTop: 12,
                paddingTop: 2,
                paddingLeft: 2,
                paddingBottom: 2,
                paddingRight: 2,
                borderColor: "#000000",
                borderWidth: 0,
                background: "transparent",
                textSize: 10,
                textColor: "rgba(255,255,255,1)",
                textAlign: "left",
                lines: 1,
                maxLines: 1,
                text: "${(source != null && source != '' ? source : app.app_name) != null ? (source != null  && source != '' ? source : app.app_name) : live_ad.live_author_nickname}",
                flexGrow: 0,
                flexShrink: 2,
                id: "cb22d8",
                name: "Text",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                width: "wrap_content",
                height: "wrap_content",
                marginTop: 20,
                paddingTop: 5,
                paddingLeft: 4,
                paddingBottom: 5,
                paddingRight: 4,
                borderColor: "#1A73E8",
                borderWidth: 1,
                borderRadius: 2,
                background: "#1A73E8",
                textSize: 13,
                textColor: "#ffffff",
                textAlign: "center",
                lines: 1,
                maxLines: 1,
                text: "${button_text}",
                flexGrow: 0,
                flexShrink: 2,
                id: "159527",
                name: "Text",
                onTap: {
                type: "clickEvent"
                }
                }
                ],
                onTap: {
                type: "clickEvent"
                }
                },
                {
                background: "#60000000",
                visibility: "gone",
                width: "match_parent",
                height: "match_parent",
                id: "convertViewShowPlayButtonFrame_7ca4ef",
                name: "FrameLayout",
                children: [
                {
                width: 50,
                height: 50,
                src: "https://static.cdn.example/resources/bu_play.png",
                scaleType: "fitCenter",
                layoutGravity: "center",
                id: "convertViewShowPlayButton_7ca4ef",
                name: "Image"
                }
                ],
                onTap: {
                type: "playVideo",
                success: {
                type: "onDismiss",
                nodeId: "convertViewShowPlayButtonFrame_7ca4ef"
                }
                }
                },
                {
                id: "lottie_container",
                name: "FrameLayout",
                width: "match_parent",
                ratio: "1.78",
                marginTop: "0",
                background: "#50000000",
                click: "false",
                onTimer: {
                type: "onDismiss",
                delay: "0",
                repeat: "false",
                interval: "5000",
                nodeId: "lottie_container",
                params: { }
                },
                children: [
                {
                id: "lottie_center_container",
                name: "FlexLayout",
                width: "wrap_content",
                height: "wrap_content",
                flexDirection: "column",
                layoutGravity: "center",
                alignItems: "center",
                children: [
                {
                id: "shake_phone",
                name: "Lottie",
                width: "120",
                height: "120",
                borderRadius: "60",
                background: "#60000000",
                scaleType: "fitXY",
                src: "local://shake_phone",
                loop: "true",
                autoReverse: "false",
                progress: "1.0",
                speed: "1.0",
                cacheEnable: "true",
                shouldRasterize: "false",
                from: "0.0",
                to: "1.0",
                onShake: {
                type: "clickEvent",
                shakeAmplitude: "${shake_value < 12 ? 12: shake_value}",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                }
                },
                {
                id: "shake_text",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "跳转至详情页或第三方应用",
                paddingLeft: "2",
                paddingRight: "2",
                paddingTop: "2",
                paddingBottom: "2",
                marginTop: "12",
                textColor: "#ffffff",
                textAlign: "center",
                textSize: "16",
                textStyle: "bold",
                maxLines: "1",
                alignSelf: "center"
                }
                ]
                }
                ]
                }
                ],
                onTap: {
                type: "clickEvent"
                }
                },
                {
                flexDirection: "row",
                width: "match_parent",
                height: "wrap_content",
                flexWrap: "nowrap",
                justifyContent: "space_around",
                alignItems: "center",
                paddingLeft: 10,
                borderColor: "#000000",
                borderWidth: 0,
                background: "transparent",
                id: "4923e5",
                name: "FlexLayout",
                h5_convertSource: "origin(4923e5)(vessel)",
                children: [
                {
                width: 18,
                ratio: 1,
                marginTop: 4,
                borderColor: "#000000",
                marginBottom: 10,
                borderWidth: 0,
                borderRadius: 13,
                background: "transparent",
                src: "${icon.url != null && icon.url != '' ? icon.url : live_ad.live_avatar_url}",
                scaleType: "fitXY",
                id: "c058e3",
                name: "Image",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                width: "wrap_content",
                height: "wrap_content",
                marginTop: 5,
                marginLeft: 4,
                marginBottom: 10,
                paddingTop: 2,
                paddingLeft: 2,
                paddingBottom: 2,
                paddingRight: 2,
                borderColor: "#000000",
                borderWidth: 0,
                background: "rgba(22,24,35,0)",
                textSize: 12,
                textColor: "rgba(22,24,35,0.34)",
                textAlign: "left",
                lines: 1,
                maxLines: 1,
                text: "${(source != null && source != '' ? source : app.app_name) != null ? (source != null  && source != '' ? source : app.app_name) : live_ad.live_author_nickname}",
                flexGrow: 0,
                flexShrink: 0,
                id: "c85632",
                name: "Text",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                width: "match_parent",
                height: "match_parent",
                maxLines: 1,
                flexGrow: 2,
                background: "transparent",
                flexShrink: 2,
                id: "emptyPlaceHolder",
                name: "Text",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                width: "wrap_content",
                height: "wrap_content",
                marginBottom: 10,
                marginRight: 10,
                paddingTop: 4,
                paddingLeft: 4,
                paddingBottom: 4,
                paddingRight: 4,
                borderColor: "#1A73E8",
                borderWidth: 1,
                borderRadius: 2,
                background: "transparent",
                textSize: 12,
                textColor: "#1A73E8",
                textAlign: "center",
                lines: 1,
                maxLines: 1,
                text: "${button_text}",
                flexGrow: 0,
                flexShrink: 0,
                id: "03fdf0",
                name: "Text",
                onTap: {
                type: "clickEvent"
                }
                }
                ],
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                },
                {
                marginTop: 20,
                marginRight: 20,
                layoutGravity: "top|right",
                width: 11,
                height: 11,
                src: "https://static.cdn.example/resources/bu_close_gray.png",
                scaleType: "fitXY",
                id: "1327ae",
                name: "Image",
                onTap: {
                type: "dislike"
                }
                }
                ],
                onTap: {
                type: "clickEvent"
                }
                }
                }""";

        // Column card whose media frame holds the title over a 40-high gradient, with a close
        // button at the top right. The title's marginRight of 37 clears the close image, which
        // takes 25 of width plus a 5 margin, leaving a gap of 7. lottie_container is match_parent
        // over the whole card and has several exits. Touching down on it, tapping its centre
        // column or children, or tapping the root each fire clickEvent and then dismiss it. The
        // download button shows a fixed label rather than button_text. The footer shows up to two
        // creative tags, each hidden when null or empty.
        flexTemplates[4] = """
                {
                template_info: {
                sdk_version: "2.0.0"
                },
                main_template: {
                id: "frame_layout",
                name: "FrameLayout",
                width: "match_parent",
                height: "wrap_content",
                flexDirection: "column",
                background: "#ffffff",
                onTap: {
                type: "clickEvent",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                },
                onShow: {
                type: "viewRegister",
                nodeId: "frame_layout",
                params: {
                viewRegister: "true"
                }
                },
                onDismiss: {
                type: "viewUnRegister",
                nodeId: "frame_layout",
                params: {
                viewUnRegister: "true"
                }
                },
                children: [
                {
                id: "flex_layout",
                name: "FlexLayout",
                width: "match_parent",
                height: "wrap_content",
                marginLeft: "10",
                marginTop: "10",
                marginRight: "10",
                flexDirection: "column",
                background: "#ffffff",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "frame_container",
                name: "FrameLayout",
                width: "match_parent",
                ratio: "1.78",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "bg_image",
                name: "Image",
                width: "match_parent",
                ratio: "1.78",
                scaleType: "${image_mode == 16 ? 'fitCenter' : 'centerCrop'}",
                src: "${image[0].url}",
                gravity: "center",
                visibility: "${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'}",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "frame_layout",
                name: "FrameLayout",
                width: "match_parent",
                height: "wrap_content",
                visibility: "${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'}",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "VideoPlaceholder",
                name: "VideoPlaceholder",
                marginTop: "0",
                width: "match_parent",
                ratio: "1.78",
                onTap: {
                type: "pauseVideo"
                }
                },
                {
                id: "corver_container",
                name: "FrameLayout",
                width: "match_parent",
                ratio: "1.78",
                marginTop: "0",
                visibility: "gone",
                background: "#50000000",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "center_container",
                name: "FlexLayout",
                width: "wrap_content",
                height: "wrap_content",
                flexDirection: "column",
                layoutGravity: "center",
                alignItems: "center",
                children: [
                {
                id: "logo_image",
                name: "Image",
                width: "48",
                height: "48",
                marginTop: "0",
                scaleType: "fitXY",
                src: "${icon.url}",
                borderRadius: "24",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "logo_text",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "${source == null || source=='' ? app.app_name : source}",
                paddingLeft: "2",
                paddingRight: "2",
                paddingTop: "2",
                paddingBottom: "2",
                marginTop: "12",
                textColor: "#ffffff",
                textAlign: "center",
                textSize: "10",
                borderRadius: "2",
                maxLines: "1",
                alignSelf: "center",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "button",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "${button_text}",
                paddingLeft: "4",
                paddingRight: "4",
                paddingTop: "5",
                paddingBottom: "5",
                marginTop: "20",
                textColor: "#ffffff",
                background: "#1A73E8",
                textAlign: "center",
                textSize: "13",
                borderRadius: "2",
                maxLines: "1",
                alignSelf: "center",
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                }
                ]
                }
                ]
                },
                {
                id: "app_desc_bg",
                name: "Text",
                width: "match_parent",
                height: "40",
                background: "linear-gradient(180deg, rgba(22, 24, 35, 0.6) 0%, rgba(22, 24, 35, 0.0001) 100%)",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "app_desc",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "${title}",
                marginTop: "12",
                marginRight: "37",
                marginLeft: "12",
                textColor: "#ffffff",
                textAlign: "left",
                textStyle: "bold",
                textSize: "14",
                maxLines: "1",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "ad_logo",
                name: "Image",
                width: "44",
                height: "17",
                src: "https://static.cdn.example/resources/bu_logoAd.png",
                marginLeft: "0",
                marginBottom: "0",
                layoutGravity: "left|bottom",
                onTap: {
                type: "openPolicy"
                }
                },
                {
                id: "close",
                name: "Image",
                marginTop: "8",
                marginRight: "5",
                layoutGravity: "top|right",
                width: "25",
                height: "25",
                borderRadius: "14",
                borderColor: "#ffffff",
                scaleType: "fitCenter",
                src: "https://static.cdn.example/resources/csj_clear_close.png",
                onTap: {
                type: "dislike"
                }
                }
                ]
                },
                {
                id: "bottom_container",
                name: "FlexLayout",
                width: "match_parent",
                height: "34",
                flexDirection: "row",
                marginTop: "10",
                marginBottom: "10",
                justifyContent: "space_between",
                children: [
                {
                id: "bottom_left_container",
                name: "FlexLayout",
                width: "wrap_content",
                height: "34",
                flexDirection: "row",
                onTap: {
                type: "clickEvent"
                },
                alignItems: "center",
                children: [
                {
                id: "logo_image",
                name: "Image",
                width: "18",
                height: "18",
                marginTop: "0",
                scaleType: "fitXY",
                src: "${icon.url}",
                borderRadius: "9",
                layoutGravity: "center_horizontal",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "app_name",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "${source == null || source == '' ? app.app_name : source}",
                marginTop: "0",
                marginLeft: "12",
                textColor: "#34222435",
                textAlign: "left",
                textStyle: "bold",
                textSize: "12",
                maxLines: "1",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "tag_container",
                name: "FlexLayout",
                width: "wrap_content",
                height: "wrap_content",
                marginLeft: "8",
                flexDirection: "row",
                children: [
                {
                id: "tag_1",
                name: "Text",
                width: "wrap_content",
                marginLeft: "5",
                padding: "2",
                borderRadius: "2",
                height: "wrap_content",
                textAlign: "center",
                textSize: "12",
                background: "#09222435",
                textColor: "#60222435",
                maxLines: "1",
                text: "${tpl_info.dynamic_creative.creative_tags[0]!=null && tpl_info.dynamic_creative.creative_tags[0]!='' ?tpl_info.dynamic_creative.creative_tags[0] : ''}",
                visibility: "${tpl_info.dynamic_creative.creative_tags[0]!=null && tpl_info.dynamic_creative.creative_tags[0]!=''  ? 'visible':'gone'}",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "tag_2",
                name: "Text",
                width: "wrap_content",
                marginLeft: "5",
                padding: "2",
                borderRadius: "2",
                height: "wrap_content",
                textAlign: "center",
                textSize: "12",
                background: "#09222435",
                textColor: "#60222435",
                maxLines: "1",
                text: "${tpl_info.dynamic_creative.creative_tags[1]!=null && tpl_info.dynamic_creative.creative_tags[1]!='' ?tpl_info.dynamic_creative.creative_tags[1] : ''}",
                visibility: "${tpl_info.dynamic_creative.creative_tags[1]!=null && tpl_info.dynamic_creative.creative_tags[1]!=''  ? 'visible':'gone'}",
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                }
                ]
                },
                {
                id: "download_button",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                padding: "4",
                marginRight: "0",
                text: "点击下载",
                textStyle: "bold",
                textColor: "#1A73E8",
                borderColor: "#1A73E8",
                borderWidth: "1",
                borderRadius: "5",
                textAlign: "center",
                textSize: "12",
                maxLines: "1",
                flexShrink: "1",
                alignSelf: "center",
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                }
                ]
                },
                {
                id: "lottie_container",
                name: "FrameLayout",
                width: "match_parent",
                height: "match_parent",
                marginTop: "0",
                background: "#50000000",
                onDown: {
                type: "clickEvent",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                },
                children: [
                {
                id: "lottie_center_container",
                name: "FlexLayout",
                width: "wrap_content",
                height: "wrap_content",
                flexDirection: "column",
                layoutGravity: "center",
                alignItems: "center",
                onTap: {
                type: "clickEvent",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                },
                children: [
                {
                id: "swipe_right",
                name: "Lottie",
                marginTop: "12",
                width: "150",
                height: "150",
                scaleType: "fitXY",
                shakeAmplitude: "10",
                src: "local://swipe_right",
                loop: "true",
                autoReverse: "false",
                progress: "1.0",
                speed: "1.0",
                cacheEnable: "true",
                shouldRasterize: "false",
                from: "0.0",
                to: "1.0",
                onTap: {
                type: "clickEvent",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                }
                },
                {
                id: "shake_text",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "跳转至详情页或第三方应用",
                paddingLeft: "2",
                paddingRight: "2",
                paddingTop: "2",
                paddingBottom: "2",
                marginTop: "12",
                textColor: "#ffffff",
                textAlign: "center",
                textSize: "16",
                textStyle: "bold",
                maxLines: "1",
                alignSelf: "center",
                onTap: {
                type: "clickEvent",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                }
                }
                ]
                }
                ]
                }
                ]
                }
                }""";

        // Full-height portrait card in which the media is match_parent wide at ratio 0.56, so 360
        // wide gives about 643 high. bottom_flex_container sits 68 above the bottom edge. That
        // clears the button's height of 40 plus its bottom margin of 16 (56 in all) and leaves a
        // gap of 12 between the text row and the button. The 125-high gradient behind them darkens
        // toward the bottom. Unlike entry 1, both rotation animators on the button loop
        // infinitely. The overlay is dismissed by a rightward slide past slideThreshold 20 or by a
        // tap, each firing clickEvent first.
        flexTemplates[5] = """
                {
                template_info: {
                sdk_version: "2.0.0"
                },
                main_template: {
                id: "frame_layout",
                name: "FrameLayout",
                width: "match_parent",
                height: "match_parent",
                marginTop: "0",
                background: "#ffffff",
                onShow: {
                type: "viewRegister",
                nodeId: "frame_layout",
                params: {
                viewRegister: "true"
                }
                },
                onDismiss: {
                type: "viewUnRegister",
                nodeId: "frame_layout",
                params: {
                viewUnRegister: "true"
                }
                },
                onTap: {
                type: "clickEvent",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                },
                children: [
                {
                id: "bg_image",
                name: "Image",
                width: "match_parent",
                ratio: "0.56",
                scaleType: "fitXY",
                src: "${image[0].url}",
                gravity: "center",
                visibility: "${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'}",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "VideoPlaceholder",
                name: "VideoPlaceholder",
                layoutGravity: "center",
                width: "match_parent",
                ratio: "0.56",
                visibility: "${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'}",
                onTap: {
                type: "pauseVideo"
                }
                },
                {
                id: "bottom_container",
                name: "FrameLayout",
                width: "match_parent",
                height: "125",
                layoutGravity: "bottom",
                children: [
                {
                id: "app_desc_bg",
                name: "Text",
                width: "match_parent",
                height: "125",
                layoutGravity: "bottom",
                background: "linear-gradient(180deg, rgba(0, 0, 0, 0.0001) 0%, rgba(0, 0, 0, 0.6) 100%)",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "bottom_flex_container",
                name: "FlexLayout",
                width: "match_parent",
                height: "wrap_content",
                flexDirection: "row",
                marginLeft: "16",
                marginRight: "16",
                marginBottom: "68",
                layoutGravity: "bottom",
                alignItems: "center",
                visibility: "visible",
                children: [
                {
                id: "banner_icon",
                name: "Image",
                width: "49",
                height: "49",
                borderRadius: "2",
                scaleType: "fitXY",
                src: "${icon.url}",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "text_container",
                name: "FlexLayout",
                height: "45",
                marginLeft: "12",
                flexDirection: "column",
                justifyContent: "space_between",
                flexGrow: "1",
                children: [
                {
                id: "text_container",
                name: "FlexLayout",
                width: "wrap_content",
                height: "wrap_content",
                flexDirection: "row",
                children: [
                {
                id: "app_name",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "${source == null || source=='' ? app.app_name:source}",
                textSize: "18",
                maxLines: "1",
                textColor: "#ffffff",
                textStyle: "bold",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "tag_1",
                name: "Text",
                width: "wrap_content",
                marginLeft: "5",
                padding: "2",
                borderRadius: "2",
                height: "wrap_content",
                textAlign: "center",
                textSize: "12",
                background: "#F0EDED",
                textColor: "#60222435",
                maxLines: "1",
                text: "${tpl_info.dynamic_creative.creative_tags[0]!=null && tpl_info.dynamic_creative.creative_tags[0]!='' ?tpl_info.dynamic_creative.creative_tags[0] : ''}",
                visibility: "${tpl_info.dynamic_creative.creative_tags[0]!=null && tpl_info.dynamic_creative.creative_tags[0]!=''  ? 'visible':'gone'}",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "tag_2",
                name: "Text",
                width: "wrap_content",
                marginLeft: "5",
                padding: "2",
                borderRadius: "2",
                height: "wrap_content",
                textAlign: "center",
                textSize: "12",
                background: "#F0EDED",
                textColor: "#60222435",
                maxLines: "1",
                text: "${tpl_info.dynamic_creative.creative_tags[1]!=null && tpl_info.dynamic_creative.creative_tags[1]!='' ?tpl_info.dynamic_creative.creative_tags[1] : ''}",
                visibility: "${tpl_info.dynamic_creative.creative_tags[1]!=null && tpl_info.dynamic_creative.creative_tags[1]!=''  ? 'visible':'gone'}",
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                },
                {
                id: "app_desc",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "${title}",
                textColor: "#ffffff",
                textAlign: "left",
                textStyle: "bold",
                textSize: "12",
                maxLines: "1",
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                }
                ]
                },
                {
                id: "button",
                name: "Text",
                width: "match_parent",
                height: "40",
                text: "${button_text!=null && button_text!='' ? button_text:'点击下载'}",
                marginLeft: "12",
                marginRight: "12",
                marginBottom: "16",
                layoutGravity: "bottom",
                textColor: "#ffffff",
                background: "#1A73E8",
                textAlign: "center",
                textSize: "16",
                textStyle: "bold",
                borderRadius: "2",
                maxLines: "1",
                animatorSet: {
                ordering: "sequentially",
                animators: [
                {
                duration: "1000",
                type: "rotation",
                values: [
                0,
                10,
                -10,
                10,
                -10,
                10,
                -10,
                0
                ],
                startDelay: "0",
                loop: "infinite",
                interpolator: "accelerate"
                },
                {
                duration: "200",
                type: "rotation",
                values: [
                0
                ],
                startDelay: "1000",
                loop: "infinite",
                interpolator: "accelerate"
                }
                ]
                },
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                },
                {
                id: "ad_logo",
                name: "Image",
                width: "44",
                height: "17",
                src: "https://static.cdn.example/resources/bu_logoAd.png",
                marginLeft: "0",
                marginTop: "0",
                layoutGravity: "left|top",
                onTap: {
                type: "openPolicy"
                }
                },
                {
                id: "lottie_container",
                name: "FrameLayout",
                width: "match_parent",
                height: "match_parent",
                marginTop: "0",
                background: "#50000000",
                onSlide: {
                type: "clickEvent",
                slideDirection: "right",
                slideThreshold: "20",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                },
                onTap: {
                type: "clickEvent",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                },
                children: [
                {
                id: "lottie_center_container",
                name: "FlexLayout",
                width: "wrap_content",
                height: "wrap_content",
                flexDirection: "column",
                layoutGravity: "center",
                alignItems: "center",
                onTap: {
                type: "clickEvent",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                },
                children: [
                {
                id: "swipe_right",
                name: "Lottie",
                marginTop: "0",
                width: "150",
                height: "150",
                scaleType: "fitXY",
                src: "local://swipe_right",
                loop: "true",
                autoReverse: "false",
                progress: "1.0",
                speed: "1.0",
                cacheEnable: "true",
                shouldRasterize: "false",
                from: "0.0",
                to: "1.0",
                onTap: {
                type: "clickEvent",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                }
                },
                {
                id: "shake_text",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "跳转至详情页或第三方应用",
                paddingLeft: "2",
                paddingRight: "2",
                paddingTop: "2",
                paddingBottom: "2",
                marginTop: "12",
                textColor: "#ffffff",
                textAlign: "center",
                textSize: "16",
                textStyle: "bold",
                maxLines: "1",
                alignSelf: "center",
                onTap: {
                type: "clickEvent",
                success: {
                type: "onDismiss",
                nodeId: "lottie_container"
                }
                }
                }
                ]
                }
                ]
                },
                {
                id: "close",
                name: "Image",
                marginTop: "10",
                marginRight: "10",
                layoutGravity: "right|top",
                width: "25",
                height: "25",
                scaleType: "fitCenter",
                src: "https://static.cdn.example/resources/bu_splashZoomOutClose.png",
                onTap: {
                type: "dislike"
                }
                }
                ]
                }
                }
                """;

        // Two card slots, at indices 0 and 1; slot 0's layout is templateVideoCard in findTemplate,
        // slot 1 is filled below. The array size must grow before a third is assigned.
        cardTemplates = new String[2];
        // Card whose media height is chosen by an expression: image_mode 5 gives ratio 1.77, 15 or
        // 16 give 1, and any other mode gives 1.77. Inside, the video shows only for 5 or 15 and
        // the image for every other mode, so mode 16 shows a square image and mode 15 a square
        // video. The mute toggle appears only with the video. Its starting icon comes from
        // setting.voice_control, where true picks the silent icon, and its tap sends muteVideo
        // with both icon sources. An empty or null adx_name shows ad_logo; otherwise adx_logo
        // shows the name. download_btn is 44 high with radius 22, giving fully rounded ends.
        cardTemplates[1] = """
                {
                template_info: {
                sdk_version: "2.0.0"
                },
                main_template: {
                id: "flex_layout",
                name: "FlexLayout",
                width: "match_parent",
                height: "wrap_content",
                borderRadius: "6",
                background: "#ffffff",
                flexDirection: "column",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "frame_layout",
                name: "FrameLayout",
                width: "match_parent",
                ratio: "${image_mode==5?'1.77':((image_mode==16 || image_mode==15)?'1':'1.77')}",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "VideoPlaceholder",
                name: "VideoPlaceholder",
                width: "match_parent",
                ratio: "${image_mode==5?'1.77':'1'}",
                layoutGravity: "center",
                visibility: "${image_mode==15||image_mode==5? 'visible':'gone'}",
                coverSrc: "${video.cover_url}",
                src: "${video.video_url}",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "image",
                name: "Image",
                width: "match_parent",
                ratio: "${image_mode==16?'1':'1.77'}",
                layoutGravity: "center",
                visibility: "${image_mode!=15&&image_mode!=5? 'visible':'gone'}",
                src: "${image[0].url}",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "logo_container",
                name: "FlexLayout",
                width: "85",
                height: "wrap_content",
                flexDirection: "row",
                layoutGravity: "left|top",
                marginLeft: "17",
                marginTop: "12",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "ad_logo",
                name: "Image",
                width: "40",
                height: "17",
                alignSelf: "center",
                flexShrink: "0",
                src: "https://static.cdn.example/resources/bu_logoAd.png",
                scaleType: "fitXY",
                visibility: "${adx_name==null||adx_name==''?'visible':'gone'}",
                onTap: {
                type: "openPolicy"
                }
                },
                {
                id: "adx_logo",
                name: "Text",
                width: "wrap_content",
                height: "17",
                alignSelf: "center",
                flexShrink: "0",
                background: "#1F161823",
                visibility: "${adx_name==null||adx_name==''?'gone':'visible'}",
                textSize: "8",
                text: "${adx_name}",
                textColor: "#BFFFFFFF",
                textAlign: "center",
                borderRadius: "3",
                padding: "2"
                },
                {
                id: "mute_image",
                name: "Image",
                width: "30",
                height: "30",
                marginLeft: "15",
                padding: "7",
                flexShrink: "0",
                scaleType: "fitXY",
                background: "#00222435",
                visibility: "${image_mode!=15&&image_mode!=5? 'gone':'visible'}",
                src: "${setting.voice_control == true ? 'https://static.cdn.example/resources/bu_voice_silent.png' : 'https://static.cdn.example/resources/bu_voice.png'}",
                onTap: {
                type: "muteVideo",
                video_control: "1",
                muteSrc: "https://static.cdn.example/resources/bu_voice_silent.png",
                unmuteSrc: "https://static.cdn.example/resources/bu_voice.png"
                }
                }
                ]
                },
                {
                id: "dislike",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "反馈",
                marginRight: "16",
                marginTop: "12",
                paddingLeft: "8",
                paddingRight: "8",
                paddingTop: "5",
                paddingBottom: "5",
                layoutGravity: "right|top",
                textColor: "#ffffff",
                background: "#1F000000",
                textAlign: "center",
                textSize: "14",
                borderRadius: "14",
                maxLines: "1",
                onTap: {
                type: "dislike"
                }
                }
                ]
                },
                {
                id: "ad_title_text",
                name: "Text",
                width: "match_parent",
                height: "wrap_content",
                marginTop: "16",
                marginLeft: "16",
                marginRight: "16",
                text: "${title}",
                textColor: "#303030",
                textSize: "18",
                textStyle: "bold",
                maxLines: "2",
                ellipsize: "end",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "line_layout",
                name: "Image",
                width: "match_parent",
                height: "1",
                background: "#16303030",
                marginLeft: "16",
                marginRight: "16",
                marginTop: "16",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "top_container",
                name: "FlexLayout",
                width: "match_parent",
                height: "wrap_content",
                marginTop: "16",
                marginLeft: "16",
                marginRight: "16",
                flexDirection: "row",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "card_icon",
                name: "Image",
                width: "32",
                height: "32",
                flexShrink: "0",
                borderRadius: "6",
                alignSelf: "center",
                src: "${icon.url}",
                scaleType: "fitXY",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "bottom_text_container",
                name: "FlexLayout",
                width: "match_parent",
                height: "wrap_content",
                flexDirection: "column",
                marginLeft: "10",
                justifyContent: "space_between",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "card_title_text",
                name: "Text",
                width: "match_parent",
                height: "wrap_content",
                text: "${source==null||source==''?app.app_name:source}",
                textColor: "#303030",
                textStyle: "bold",
                textSize: "16",
                ellipsize: "end",
                maxLines: "1",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "card_content_text",
                name: "Text",
                width: "match_parent",
                height: "wrap_content",
                text: "${description}",
                textColor: "#66303030",
                textSize: "14",
                maxLine: "2",
                ellipsize: "end",
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                }
                ]
                },
                {
                id: "download_btn",
                name: "Text",
                width: "match_parent",
                height: "44",
                background: "#FA6725",
                marginTop: "8",
                marginBottom: "20",
                marginLeft: "16",
                marginRight: "16",
                text: "${button_text==null||button_text==''?'查看详情':button_text}",
                textAlign: "center",
                textColor: "#ffffff",
                borderRadius: "22",
                textSize: "16",
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                }
                }""";

        // Three row slots, at indices 0 to 2; slots 1 and 2 are templateBanner and templateId2 in
        // findTemplate. The array size must grow before another is assigned.
        rowTemplates = new String[3];
        // Row layout with the media on the left. Its frame is 138 wide at ratio 1.52, and ratio
        // reads as width over height: 138 / 1.52 ≈ 91 high, matching the 90-high text column used
        // in templateId2. The image is available unless image_mode is 5, 15, 154 or 50. The
        // video is available for those and 166, so for 166 both are available. The image scales
        // with fitCenter for 131, 2 or 4 and centerCrop otherwise. The pause and play actions
        // point at convertViewShowPlayButtonFrame_0a961a. That id must match the frame's own id,
        // or the play overlay cannot be shown or hidden. The text column has flexGrow 2 and
        // flexShrink 2, so it absorbs the width left after the fixed 138 media frame. The title is
        // capped at width 200 and one line with an end ellipsis. The bottom row spaces the
        // outlined button and the close image apart, with marginRight 25 keeping the close image
        // off the edge.
        rowTemplates[0] = """
                {
                  "template_info": {
                    "sdk_version": "2.0.0"
                  },
                  "main_template": {
                    "flexDirection": "row",
                    "width": "match_parent",
                    "height": "wrap_content",
                    "flexWrap": "nowrap",
                    "justifyContent": "space_around",
                    "alignItems": "flex_start",
                    "paddingTop": 16,
                    "paddingLeft": 16,
                    "paddingBottom": 16,
                    "paddingRight": 16,
                    "borderWidth": 0,
                    "background": "rgba(255, 255, 255, 0)",
                    "id": "root",
                    "name": "FlexLayout",
                    "children": [
                      {
                        "width": 138,
                        "ratio": 1.52,
                        "borderColor": "#000000",
                        "borderWidth": 0,
                        "background": "transparent",
                        "scaleType": "centerInside",
                        "id": "0a961a",
                        "name": "FrameLayout",
                        "children": [
                          {
                            "width": "match_parent",
                            "height": "match_parent",
                            "src": "${image[0].url}",
                            "availability": "${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'available' : 'unavailable'}",
                            "scaleType": "${image_mode == 131 || image_mode == 2 || image_mode == 4 ? 'fitCenter' : 'centerCrop'}",
                            "isBgGaussianBlur": true,
                            "id": "videoImageBudgetImage_0a961a",
                            "name": "Image"
                          },
                          {
                            "width": "match_parent",
                            "height": "match_parent",
                            "availability": "${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50 || image_mode == 166) ? 'available' : 'unavailable'}",
                            "src": "${video.video_url}",
                            "coverSrc": "${image[0].url}",
                            "id": "VideoPlaceholder",
                            "name": "VideoPlaceholder",
                            "onTap": {
                              "type": "pauseVideo",
                              "success": {
                                "type": "onShow",
                                "nodeId": "convertViewShowPlayButtonFrame_0a961a"
                              }
                            }
                          },
                          {
                            "layoutGravity": "bottom|right",
                            "width": 44,
                            "height": 15,
                            "scaleType": "fitCenter",
                            "flexShrink": 1,
                            "src": "https://static.cdn.example/resources/bu_logoAd.png",
                            "id": "5d6729",
                            "name": "Image",
                            "onTap": {
                              "type": "openPolicy"
                            }
                          },
                          {
                            "background": "#60000000",
                            "visibility": "gone",
                            "width": "match_parent",
                            "height": "match_parent",
                            "id": "convertViewShowPlayButtonFrame_0a961a",
                            "name": "FrameLayout",
                            "children": [
                              {
                                "width": 50,
                                "height": 50,
                                "src": "https://static.cdn.example/resources/bu_play.png",
                                "scaleType": "fitCenter",
                                "layoutGravity": "center",
                                "id": "convertViewShowPlayButton_0a961a",
                                "name": "Image"
                              }
                            ],
                            "onTap": {
                              "type": "playVideo",
                              "success": {
                                "type": "onDismiss",
                                "nodeId": "convertViewShowPlayButtonFrame_0a961a"
                              }
                            }
                          }
                        ],
                        "onTap": {
                          "type": "clickEvent"
                        }
                      },
                      {
                        "flexDirection": "column",
                        "width": "match_parent",
                        "height": "wrap_content",
                        "flexWrap": "nowrap",
                        "justifyContent": "flex_start",
                        "alignItems": "space_between",
                        "borderColor": "#000000",
                        "borderWidth": 0,
                        "background": "transparent",
                        "flexGrow": 2,
                        "flexShrink": 2,
                        "id": "4a0d34",
                        "name": "FlexLayout",
                        "children": [
                          {
                            "width": "wrap_content",
                            "height": "wrap_content",
                            "marginTop": 2,
                            "marginLeft": 12,
                            "marginBottom": 4,
                            "paddingTop": 2,
                            "paddingBottom": 2,
                            "paddingRight": 2,
                            "borderColor": "#000000",
                            "borderWidth": 0,
                            "background": "transparent",
                            "textSize": 15,
                            "textColor": "rgba(0, 0, 0, 1)",
                            "textAlign": "left",
                            "lines": 1,
                            "maxLines": 1,
                            "text": "${source != null && source != '' ? source : app.app_name}",
                            "id": "39ac2b",
                            "name": "Text",
                            "onTap": {
                              "type": "clickEvent"
                            }
                          },
                          {
                            "width": "200",
                            "height": "wrap_content",
                            "marginLeft": 12,
                            "marginBottom": 19,
                            "borderColor": "#000000",
                            "borderWidth": 0,
                            "background": "transparent",
                            "textSize": 12,
                            "textColor": "rgba(22, 24, 35, 0.34)",
                            "textAlign": "left",
                            "lines": 1,
                            "maxLines": 1,
                            "ellipsize": "end",
                            "text": "${title}",
                            "textStyle": "bold",
                            "id": "727088",
                            "name": "Text",
                            "onTap": {
                              "type": "clickEvent"
                            }
                          },
                          {
                            "flexDirection": "row",
                            "flexWrap": "nowrap",
                            "alignItems": "flex_start",
                            "justifyContent": "space_between",
                            "width": "match_parent",
                            "height": "wrap_content",
                            "id": "virtualRowFlexLayout_4a0d34",
                            "name": "FlexLayout",
                            "children": [
                              {
                                "width": "wrap_content",
                                "height": "wrap_content",
                                "marginLeft": 12,
                                "paddingTop": 4,
                                "paddingLeft": 4,
                                "paddingBottom": 4,
                                "paddingRight": 4,
                                "borderColor": "#1A73E8",
                                "borderWidth": 1,
                                "borderRadius": 2,
                                "background": "transparent",
                                "textSize": 12,
                                "textColor": "#1A73E8",
                                "textAlign": "center",
                                "lines": 1,
                                "maxLines": 1,
                                "text": "${button_text}",
                                "flexGrow": 0,
                                "flexShrink": 2,
                                "id": "771901",
                                "name": "Text",
                                "onTap": {
                                  "type": "clickEvent"
                                }
                              },
                              {
                                "width": 11,
                                "height": 11,
                                "marginRight": 25,
                                "src": "https://static.cdn.example/resources/bu_close_gray.png",
                                "scaleType": "fitCenter",
                                "id": "c2d888",
                                "alignSelf": "center",
                                "name": "Image",
                                "onTap": {
                                  "type": "dislike"
                                }
                              }
                            ]
                          }
                        ],
                        "onTap": {
                          "type": "clickEvent"
                        }
                      }
                    ],
                    "onTap": {
                      "type": "clickEvent"
                    }
                  }
                }""";

        // Two slots, and both are written below, so neither reads as null. Adding a third entry
        // needs the size grown first, or class initialisation fails on the out-of-range
        // assignment.
        liveTemplates = new String[2];
        // Portrait live card at ratio 0.56 with margins of 12 and corner radius 6. When image_mode
        // is 166, the video source is live_ad.live_feed_url and the shop image is the live room
        // avatar; otherwise video.video_url and icon.url are used. The title tries
        // author_nickname, then source, then app.app_name, then a fixed Chinese label, skipping
        // each that is null or empty. The detail line depends on the watch count. A null or empty
        // count shows title, and a negative count shows app.comment_num. Below 10000 the count
        // itself shows; above, count/10000 plus w+ shows, so 30000 gives 3w+. A fixed suffix
        // follows.
        liveTemplates[0] = """
                {
                template_info: {
                sdk_version: "2.0.0"
                },
                main_template: {
                id: "ad_content",
                name: "FrameLayout",
                width: "match_parent",
                ratio: "0.56",
                marginLeft: "12",
                marginRight: "12",
                marginTop: "12",
                borderRadius: "6",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "VideoPlaceholder",
                name: "VideoPlaceholder",
                width: "match_parent",
                ratio: "0.56",
                src: "${image_mode==166?live_ad.live_feed_url : video.video_url}",
                gravity: "center",
                onTap: {
                type: "clickEvent"
                }
                },
                {
                id: "top_bar",
                name: "FlexLayout",
                width: "match_parent",
                height: "wrap_content",
                flexDirection: "row",
                justifyContent: "space_between",
                marginTop: "12",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "mute_image",
                name: "Image",
                width: "30",
                height: "30",
                padding: "7",
                src: "${setting.voice_control == true ? 'https://static.cdn.example/resources/bu_voice_silent.png' : 'https://static.cdn.example/resources/bu_voice.png'}",
                scaleType: "fitXY",
                marginLeft: "12",
                onTap: {
                type: "muteVideo",
                video_control: "1",
                muteSrc: "https://static.cdn.example/resources/bu_voice_silent.png",
                unmuteSrc: "https://static.cdn.example/resources/bu_voice.png"
                }
                },
                {
                id: "feedback",
                name: "Text",
                text: "反馈",
                textSize: "12",
                textColor: "#FFFFFF",
                width: "wrap_content",
                height: "wrap_content",
                paddingLeft: "8",
                paddingRight: "8",
                paddingTop: "5",
                paddingBottom: "5",
                background: "#50000000",
                textAlign: "center",
                borderRadius: "13",
                marginRight: "12",
                onTap: {
                type: "dislike"
                }
                }
                ]
                },
                {
                id: "center_button_container",
                name: "FrameLayout",
                width: "150",
                height: "50",
                layoutGravity: "bottom|center_horizontal",
                marginBottom: "160",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "center_outer_button_bg",
                name: "Image",
                width: "150",
                height: "50",
                layoutGravity: "center",
                paddingLeft: "5",
                paddingRight: "5",
                paddingTop: "5",
                paddingBottom: "5",
                background: "#00ffffff",
                borderRadius: "25",
                borderWidth: "1",
                borderColor: "#33FFFFFF",
                animatorSet: {
                ordering: "together",
                animators: [
                {
                duration: "500",
                loop: "infinite",
                loopMode: "normal",
                startDelay: "2000",
                type: "scaleX",
                valueFrom: "0.96",
                valueTo: "1",
                interpolator: "decelerate"
                },
                {
                duration: "500",
                loop: "infinite",
                loopMode: "normal",
                startDelay: "2000",
                type: "scaleY",
                valueFrom: "0.96",
                valueTo: "1",
                interpolator: "decelerate"
                },
                {
                duration: "500",
                loop: "infinite",
                loopMode: "normal",
                startDelay: "2000",
                type: "alpha",
                valueFrom: "0",
                valueTo: "0.2",
                interpolator: "decelerate"
                }
                ]
                }
                },
                {
                id: "center_inline_button_bg",
                name: "Image",
                width: "140",
                height: "40",
                layoutGravity: "center",
                background: "#33000000",
                paddingLeft: "20",
                paddingRight: "20",
                paddingTop: "10",
                paddingBottom: "10",
                borderRadius: "20",
                borderWidth: "1",
                borderColor: "#66FFFFFF",
                animatorSet: {
                ordering: "together",
                animators: [
                {
                duration: "1000",
                loop: "infinite",
                loopMode: "normal",
                startDelay: "2000",
                type: "scaleX",
                valueFrom: "1",
                valueTo: "0.96",
                interpolator: "decelerate"
                },
                {
                duration: "1000",
                loop: "infinite",
                loopMode: "normal",
                startDelay: "2000",
                type: "scaleY",
                valueFrom: "1",
                valueTo: "0.96",
                interpolator: "decelerate"
                },
                {
                duration: "500",
                loop: "infinite",
                loopMode: "normal",
                startDelay: "2500",
                type: "scaleX",
                valueFrom: "0.96",
                valueTo: "1",
                interpolator: "decelerate"
                },
                {
                duration: "500",
                loop: "infinite",
                loopMode: "normal",
                startDelay: "2500",
                type: "scaleY",
                valueFrom: "0.96",
                valueTo: "1",
                interpolator: "decelerate"
                }
                ]
                }
                },
                {
                id: "center_button",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "点击进入直播间",
                textColor: "#FFFFFF",
                textSize: "16",
                textStyle: "bold",
                background: "#00ffffff",
                layoutGravity: "center",
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                },
                {
                id: "download_bar",
                name: "FlexLayout",
                width: "match_parent",
                height: "60",
                marginBottom: "20",
                marginLeft: "16",
                marginRight: "16",
                flexDirection: "row",
                justifyContent: "flex_start",
                layoutGravity: "left|bottom",
                background: "#80000000",
                borderRadius: "6",
                onTap: {
                type: "clickEvent"
                },
                children: [
                {
                id: "shop_image",
                name: "Image",
                width: "34",
                height: "34",
                scaleType: "fitXY",
                src: "${image_mode==166 ? tpl_info.dynamic_creative.live_room_data.avata_url:icon.url}",
                borderRadius: "17",
                marginLeft: "8",
                flexShrink: "0",
                alignSelf: "center"
                },
                {
                id: "text_container",
                name: "FlexLayout",
                width: "match_parent",
                height: "34",
                marginLeft: "10",
                marginRight: "10",
                flexDirection: "column",
                flexShrink: "2",
                flexGrow: "2",
                alignSelf: "center",
                justifyContent: "space_between",
                children: [
                {
                id: "title_container",
                name: "FlexLayout",
                width: "wrap_content",
                height: "wrap_content",
                flexDirection: "row",
                children: [
                {
                id: "title",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                flexShrink: "2",
                text: "${tpl_info.dynamic_creative.live_room_data.author_nickname==null||tpl_info.dynamic_creative.live_room_data.author_nickname==''?(source==null||source==''?(app.app_name==null||app.app_name==''?'来自抖音':app.app_name):source):tpl_info.dynamic_creative.live_room_data.author_nickname}",
                textColor: "#FFFFFF",
                textSize: "14",
                textStyle: "bold",
                ellipsize: "end",
                maxLines: "1"
                },
                {
                id: "ad_logo",
                name: "Image",
                width: "40",
                height: "17",
                alignSelf: "center",
                marginLeft: "10",
                visibility: "${adx_name==null||adx_name==''?'visible':'gone'}",
                flexShrink: "0",
                src: "https://static.cdn.example/resources/bu_logoAd.png",
                scaleType: "fitXY",
                onTap: {
                type: "openPolicy"
                }
                },
                {
                id: "adx_logo",
                name: "Text",
                width: "wrap_content",
                height: "17",
                alignSelf: "center",
                flexShrink: "0",
                background: "#1F161823",
                marginLeft: "10",
                visibility: "${adx_name==null||adx_name==''?'gone':'visible'}",
                textSize: "8",
                text: "${adx_name}",
                textColor: "#BFFFFFFF",
                textAlign: "center",
                borderRadius: "3",
                padding: "2"
                }
                ]
                },
                {
                id: "detail",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                text: "${live_ad.live_watch_count==null||live_ad.live_watch_count==''?title:((live_ad.live_watch_count<0 ? app.comment_num:(live_ad.live_watch_count < 10000 ? live_ad.live_watch_count : ((live_ad.live_watch_count/10000))+'w+'))+'人在看直播 ·来自抖音')}",
                textColor: "#e5FFFFFF",
                textSize: "10",
                textStyle: "bold",
                ellipsize: "end",
                maxLines: "1",
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                },
                {
                id: "buy_button",
                name: "Text",
                width: "wrap_content",
                height: "wrap_content",
                paddingLeft: "12",
                paddingRight: "12",
                paddingTop: "6",
                paddingBottom: "6",
                borderRadius: "13",
                background: "#FA6725",
                text: "${button_text!=null&&button_text!=''?button_text:'立即查看'}",
                textAlign: "center",
                textColor: "#FFFFFF",
                textSize: "12",
                maxLines: "1",
                flexShrink: "0",
                textStyle: "bold",
                marginRight: "12",
                alignSelf: "center",
                onTap: {
                type: "clickEvent"
                }
                }
                ]
                }
                ]
                }
                }""";

        // Quoted-key variant of entry 0. It has corner radius 12, moves the centre button up to
        // marginBottom 190, and gives download_bar a height that wraps its content instead of a
        // fixed 60. The title joins author_nickname directly with a fixed suffix, without the
        // fallback chain that entry 0 uses. The coupon card shows only when coupon is non-null and
        // has_coupon is not false. Inside the card, the currency sign aligns to flex_end with a
        // bottom margin of 5, so it sits low beside the size-34 amount. The threshold and expiry
        // lines join fixed labels with coupon fields.
        liveTemplates[1] = """
                {
                  "template_info": {
                    "sdk_version": "2.0.0"
                  },
                  "main_template": {
                    "id": "ad_content",
                    "name": "FrameLayout",
                    "width": "match_parent",
                    "ratio": "0.56",
                    "marginLeft": "12",
                    "marginRight": "12",
                    "marginTop": "12",
                    "borderRadius": "12",
                    "onTap": {
                      "type": "clickEvent"
                    },
                    "children": [
                      {
                        "id": "VideoPlaceholder",
                        "name": "VideoPlaceholder",
                        "width": "match_parent",
                        "ratio": "0.56",
                        "src": "${image_mode==166?live_ad.live_feed_url : video.video_url}",
                        "gravity": "center",
                        "onTap": {
                          "type": "clickEvent"
                        }
                      },
                      {
                        "id": "top_bar",
                        "name": "FlexLayout",
                        "width": "match_parent",
                        "height": "wrap_content",
                        "flexDirection": "row",
                        "justifyContent": "space_between",
                        "marginTop": "12",
                        "children": [
                          {
                            "id": "mute_image",
                            "name": "Image",
                            "width": "30",
                            "height": "30",
                            "padding": "7",
                            "src": "${setting.voice_control == true ? 'https://static.cdn.example/resources/bu_voice_silent.png' : 'https://static.cdn.example/resources/bu_voice.png'}",
                            "scaleType": "fitXY",
                            "marginLeft": "12",
                            "onTap": {
                              "type": "muteVideo",
                              "video_control": "1",
                              "muteSrc": "https://static.cdn.example/resources/bu_voice_silent.png",
                              "unmuteSrc": "https://static.cdn.example/resources/bu_voice.png"
                            }
                          },
                          {
                            "id": "feedback",
                            "name": "Text",
                            "text": "反馈",
                            "textSize": "12",
                            "textColor": "#FFFFFF",
                            "width": "wrap_content",
                            "height": "wrap_content",
                            "paddingLeft": "8",
                            "paddingRight": "8",
                            "paddingTop": "5",
                            "paddingBottom": "5",
                            "background": "#50000000",
                            "textAlign": "center",
                            "borderRadius": "13",
                            "marginRight": "12",
                            "onTap": {
                              "type": "dislike"
                            }
                          }
                        ]
                      },
                      {
                        "id": "center_button_container",
                        "name": "FrameLayout",
                        "width": "150",
                        "height": "50",
                        "layoutGravity": "bottom|center_horizontal",
                        "marginBottom": "190",
                        "onTap": {
                          "type": "clickEvent"
                        },
                        "children": [
                          {
                            "id": "center_outer_button_bg",
                            "name": "Image",
                            "width": "150",
                            "height": "50",
                            "layoutGravity": "center",
                            "paddingLeft": "5",
                            "paddingRight": "5",
                            "paddingTop": "5",
                            "paddingBottom": "5",
                            "background": "#00ffffff",
                            "borderRadius": "25",
                            "borderWidth": "1",
                            "borderColor": "#33FFFFFF",
                            "animatorSet": {
                              "ordering": "together",
                              "animators": [
                                {
                                  "duration": "500",
                                  "loop": "infinite",
                                  "loopMode": "normal",
                                  "startDelay": "2000",
                                  "type": "scaleX",
                                  "valueFrom": "0.96",
                                  "valueTo": "1",
                                  "interpolator": "decelerate"
                                },
                                {
                                  "duration": "500",
                                  "loop": "infinite",
                                  "loopMode": "normal",
                                  "startDelay": "2000",
                                  "type": "scaleY",
                                  "valueFrom": "0.96",
                                  "valueTo": "1",
                                  "interpolator": "decelerate"
                                },
                                {
                                  "duration": "500",
                                  "loop": "infinite",
                                  "loopMode": "normal",
                                  "startDelay": "2000",
                                  "type": "alpha",
                                  "valueFrom": "0",
                                  "valueTo": "0.2",
                                  "interpolator": "decelerate"
                                }
                              ]
                            }
                          },
                          {
                            "id": "center_inline_button_bg",
                            "name": "Image",
                            "width": "140",
                            "height": "40",
                            "layoutGravity": "center",
                            "background": "#33000000",
                            "paddingLeft": "20",
                            "paddingRight": "20",
                            "paddingTop": "10",
                            "paddingBottom": "10",
                            "borderRadius": "20",
                            "borderWidth": "1",
                            "borderColor": "#66FFFFFF",
                            "animatorSet": {
                              "ordering": "together",
                              "animators": [
                                {
                                  "duration": "1000",
                                  "loop": "infinite",
                                  "loopMode": "normal",
                                  "startDelay": "2000",
                                  "type": "scaleX",
                                  "valueFrom": "1",
                                  "valueTo": "0.96",
                                  "interpolator": "decelerate"
                                },
                                {
                                  "duration": "1000",
                                  "loop": "infinite",
                                  "loopMode": "normal",
                                  "startDelay": "2000",
                                  "type": "scaleY",
                                  "valueFrom": "1",
                                  "valueTo": "0.96",
                                  "interpolator": "decelerate"
                                },
                                {
                                  "duration": "500",
                                  "loop": "infinite",
                                  "loopMode": "normal",
                                  "startDelay": "2500",
                                  "type": "scaleX",
                                  "valueFrom": "0.96",
                                  "valueTo": "1",
                                  "interpolator": "decelerate"
                                },
                                {
                                  "duration": "500",
                                  "loop": "infinite",
                                  "loopMode": "normal",
                                  "startDelay": "2500",
                                  "type": "scaleY",
                                  "valueFrom": "0.96",
                                  "valueTo": "1",
                                  "interpolator": "decelerate"
                                }
                              ]
                            }
                          },
                          {
                            "id": "center_button",
                            "name": "Text",
                            "width": "wrap_content",
                            "height": "wrap_content",
                            "text": "点击进入直播间",
                            "textColor": "#FFFFFF",
                            "textSize": "16",
                            "textStyle": "bold",
                            "background": "#00ffffff",
                            "layoutGravity": "center",
                            "onTap": {
                              "type": "clickEvent"
                            }
                          }
                        ]
                      },
                      {
                        "id": "download_bar",
                        "name": "FlexLayout",
                        "width": "match_parent",
                        "height": "wrap_content",
                        "marginBottom": "20",
                        "marginLeft": "16",
                        "marginRight": "16",
                        "layoutGravity": "bottom",
                        "flexDirection": "column",
                        "justifyContent": "flex_start",
                        "background": "#50000000",
                        "borderRadius": "6",
                        "children": [
                          {
                            "id": "download_title_container",
                            "name": "FlexLayout",
                            "width": "match_parent",
                            "height": "wrap_content",
                            "marginTop": "11",
                            "marginLeft": "11",
                            "marginRight": "11",
                            "flexDirection": "row",
                            "justifyContent": "flex_start",
                            "children": [
                              {
                                "id": "shop_image",
                                "name": "Image",
                                "width": "34",
                                "height": "34",
                                "scaleType": "fitXY",
                                "flexShrink": "0",
                                "src": "${tpl_info.dynamic_creative.live_room_data.avata_url}",
                                "borderRadius": "17",
                                "marginLeft": "8"
                              },
                              {
                                "id": "text_container",
                                "name": "FlexLayout",
                                "width": "match_parent",
                                "height": "wrap_content",
                                "marginLeft": "4",
                                "marginRight": "4",
                                "flexDirection": "row",
                                "flexShrink": "2",
                                "flexGrow": "2",
                                "alignSelf": "center",
                                "children": [
                                  {
                                    "id": "title",
                                    "name": "Text",
                                    "width": "wrap_content",
                                    "height": "wrap_content",
                                    "text": "${tpl_info.dynamic_creative.live_room_data.author_nickname + '官方直播·来自抖音'}",
                                    "textColor": "#FFFFFF",
                                    "textSize": "14",
                                    "textStyle": "bold",
                                    "ellipsize": "end",
                                    "maxLines": "1"
                                  },
                                  {
                                    "id": "ad_logo",
                                    "name": "Image",
                                    "width": "40",
                                    "height": "17",
                                    "alignSelf": "center",
                                    "marginLeft": "10",
                                    "flexShrink": "0",
                                    "visibility": "${adx_name==null||adx_name==''?'visible':'gone'}",
                                    "src": "https://static.cdn.example/resources/bu_logoAd.png",
                                    "scaleType": "fitXY",
                                    "onTap": {
                                      "type": "openPolicy"
                                    }
                                  },
                                  {
                                    "id": "adx_logo",
                                    "name": "Text",
                                    "width": "wrap_content",
                                    "height": "17",
                                    "alignSelf": "center",
                                    "flexShrink": "0",
                                    "background": "#1F161823",
                                    "marginLeft": "10",
                                    "visibility": "${adx_name==null||adx_name==''?'gone':'visible'}",
                                    "textSize": "8",
                                    "text": "${adx_name}",
                                    "textColor": "#BFFFFFFF",
                                    "textAlign": "center",
                                    "borderRadius": "3",
                                    "padding": "2"
                                  }
                                ]
                              }
                            ]
                          },
                          {
                            "id": "download_card",
                            "name": "FrameLayout",
                            "width": "match_parent",
                            "height": "64",
                            "marginLeft": "11",
                            "marginRight": "11",
                            "marginTop": "11",
                            "marginBottom": "11",
                            "borderRadius": "6",
                            "visibility": "${tpl_info.dynamic_creative.coupon==null||tpl_info.dynamic_creative.coupon.has_coupon==false ? 'gone':'visible'}",
                            "children": [
                              {
                                "id": "coupon_bg",
                                "name": "Image",
                                "width": "match_parent",
                                "height": "64",
                                "scaleType": "fitXY",
                                "src": "https://static.cdn.example/resources/bu_coupon_bg.png",
                                "gravity": "center"
                              },
                              {
                                "id": "download_card_inner_container",
                                "name": "FlexLayout",
                                "width": "match_parent",
                                "height": "wrap_content",
                                "marginLeft": "16",
                                "marginRight": "16",
                                "flexDirection": "row",
                                "justifyContent": "space_between",
                                "layoutGravity": "center_vertical",
                                "children": [
                                  {
                                    "id": "download_card_left",
                                    "name": "FlexLayout",
                                    "width": "wrap_content",
                                    "height": "wrap_content",
                                    "flexDirection": "row",
                                    "justifyContent": "flex_start",
                                    "children": [
                                      {
                                        "id": "download_card_left_text",
                                        "name": "FlexLayout",
                                        "width": "wrap_content",
                                        "height": "wrap_content",
                                        "flexDirection": "row",
                                        "justifyContent": "flex_start",
                                        "children": [
                                          {
                                            "id": "coupon",
                                            "name": "Text",
                                            "width": "wrap_content",
                                            "height": "wrap_content",
                                            "marginBottom": "5",
                                            "text": "¥",
                                            "textColor": "#FA6725",
                                            "textSize": "14",
                                            "textStyle": "bold",
                                            "maxLines": "1",
                                            "alignSelf": "flex_end"
                                          },
                                          {
                                            "id": "coupon",
                                            "name": "Text",
                                            "width": "wrap_content",
                                            "height": "wrap_content",
                                            "text": "${tpl_info.dynamic_creative.coupon.amount}",
                                            "textColor": "#FA6725",
                                            "textSize": "34",
                                            "textStyle": "bold",
                                            "maxLines": "1"
                                          }
                                        ]
                                      },
                                      {
                                        "id": "card_title_container",
                                        "name": "FlexLayout",
                                        "width": "wrap_content",
                                        "height": "wrap_content",
                                        "marginLeft": "5",
                                        "flexDirection": "column",
                                        "alignSelf": "center",
                                        "children": [
                                          {
                                            "id": "preferential_title",
                                            "name": "Text",
                                            "width": "wrap_content",
                                            "height": "wrap_content",
                                            "text": "${'满'+tpl_info.dynamic_creative.coupon.threshold+'可用'}",
                                            "textColor": "#BF5626",
                                            "textSize": "12",
                                            "textStyle": "bold",
                                            "ellipsize": "end",
                                            "maxLines": "1"
                                          },
                                          {
                                            "id": "ad_validity",
                                            "name": "Text",
                                            "width": "wrap_content",
                                            "height": "wrap_content",
                                            "marginTop": "5",
                                            "text": "${'有效期至'+tpl_info.dynamic_creative.coupon.expire_time}",
                                            "textColor": "#6aBF5626",
                                            "textSize": "10",
                                            "textStyle": "bold",
                                            "textAlign": "center",
                                            "borderWidth": "1",
                                            "borderColor": "#12FFFFFF",
                                            "ellipsize": "end",
                                            "maxLines": "1"
                                          }
                                        ]
                                      }
                                    ]
                                  },
                                  {
                                    "id": "download_text",
                                    "name": "Text",
                                    "width": "wrap_content",
                                    "height": "wrap_content",
                                    "text": "${tpl_info.dynamic_creative.coupon.button_text}",
                                    "textColor": "#FA6725",
                                    "textSize": "14",
                                    "textStyle": "bold",
                                    "marginRight": "10",
                                    "textAlign": "center",
                                    "alignSelf": "center"
                                  }
                                ]
                              }
                            ]
                          }
                        ]
                      }
                    ]
                  }
                }""";
    }

    /**
     * Maps a template id to one of four layout documents declared as locals on each call. Every
     * path returns a non-null string, and no id throws. The switch covers 2, 3, 4, 5, 15 and 16;
     * every other value, including 0, negatives and ids above 16, reaches the final return. Each
     * case returns directly, so there is no fall-through between cases. Since the documents are
     * fixed literals, repeated calls with the same id return equal text.
     */
    private String findTemplate(int index) {
        // Row layout with the text column first and the 138-wide media frame on the right, using
        // unquoted keys. The text column is fixed at 90 high and uses space_between, which puts
        // the title at its top and the source-and-close row at its bottom. Its height matches the
        // media height of 138 / 1.52 ≈ 91. The media frame sets flexShrink 0, so it keeps its 138
        // width while the column, with flexGrow 2 and flexShrink 2, takes or gives up the rest.
        // The image always uses centerCrop. Pause and play target
        // convertViewShowPlayButtonFrame_0e525b, which must stay equal to the overlay's id.
        String templateId2 = "{\n" +
                "template_info: {\n" +
                "sdk_version: \"2.0.0\"\n" +
                "},\n" +
                "main_template: {\n" +
                "flexDirection: \"row\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexWrap: \"nowrap\",\n" +
                "justifyContent: \"space_around\",\n" +
                "alignItems: \"flex_start\",\n" +
                "paddingTop: 16,\n" +
                "paddingLeft: 16,\n" +
                "paddingBottom: 16,\n" +
                "paddingRight: 16,\n" +
                "borderWidth: 0,\n" +
                "background: \"#ffffff\",\n" +
                "id: \"root\",\n" +
                "name: \"FlexLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "flexDirection: \"column\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"90\",\n" +
                "flexWrap: \"nowrap\",\n" +
                "justifyContent: \"space_between\",\n" +
                "alignItems: \"flex_start\",\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"transparent\",\n" +
                "flexGrow: 2,\n" +
                "flexShrink: 2,\n" +
                "id: \"c54c94\",\n" +
                "name: \"FlexLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginRight: 23,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"transparent\",\n" +
                "textSize: 15,\n" +
                "textColor: \"#222222\",\n" +
                "textAlign: \"left\",\n" +
                "lines: 1,\n" +
                "maxLines: 1,\n" +
                "text: \"${title}\",\n" +
                "id: \"b0040a\",\n" +
                "name: \"Text\",\n" +
                "ellipsize: \"end\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "flexDirection: \"row\",\n" +
                "flexWrap: \"nowrap\",\n" +
                "alignItems: \"flex_start\",\n" +
                "justifyContent: \"space_between\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "id: \"virtualRowFlexLayout_c54c94\",\n" +
                "alginItems: \"center\",\n" +
                "name: \"FlexLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: \"154\",\n" +
                "height: \"wrap_content\",\n" +
                "paddingTop: 2,\n" +
                "paddingLeft: 2,\n" +
                "paddingBottom: 2,\n" +
                "paddingRight: 0,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "ellipsize: \"end\",\n" +
                "background: \"transparent\",\n" +
                "textSize: 13,\n" +
                "textColor: \"#999999\",\n" +
                "textAlign: \"left\",\n" +
                "lines: 1,\n" +
                "maxLines: 1,\n" +
                "text: \"${source != null&&source!='' ? source : app.app_name}\",\n" +
                "flexGrow: 2,\n" +
                "flexShrink: 0,\n" +
                "id: \"e6997a\",\n" +
                "name: \"Text\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "width: 15,\n" +
                "height: 11,\n" +
                "marginRight: 23,\n" +
                "paddingTop: 2,\n" +
                "paddingLeft: 4,\n" +
                "paddingBottom: 2,\n" +
                "paddingRight: 4,\n" +
                "borderColor: \"rgba(255, 255, 255, 0.2)\",\n" +
                "borderWidth: 1,\n" +
                "borderRadius: 8,\n" +
                "background: \"transparent\",\n" +
                "textSize: 10,\n" +
                "textColor: \"rgba(22, 24, 35, 0.34)\",\n" +
                "textAlign: \"center\",\n" +
                "lines: 2,\n" +
                "flexShrink: \"0\",\n" +
                "maxLines: 2,\n" +
                "src: \"https://static.cdn.example/resources/bu_close_gray.png\",\n" +
                "id: \"0f9ce8\",\n" +
                "name: \"Image\",\n" +
                "onTap: {\n" +
                "type: \"dislike\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "width: 138,\n" +
                "ratio: 1.52,\n" +
                "borderColor: \"#000000\",\n" +
                "borderWidth: 0,\n" +
                "background: \"transparent\",\n" +
                "scaleType: \"centerInside\",\n" +
                "id: \"0e525b\",\n" +
                "flexShrink: \"0\",\n" +
                "name: \"FrameLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "src: \"${image[0].url}\",\n" +
                "availability: \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'available':'unavailable'}\",\n" +
                "scaleType: \"centerCrop\",\n" +
                "isBgGaussianBlur: true,\n" +
                "id: \"videoImageBudgetImage_0e525b\",\n" +
                "name: \"Image\"\n" +
                "},\n" +
                "{\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "availability: \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50 || image_mode == 166) ? 'available':'unavailable'}\",\n" +
                "src: \"${video.video_url}\",\n" +
                "id: \"VideoPlaceholder\",\n" +
                "name: \"VideoPlaceholder\",\n" +
                "onTap: {\n" +
                "type: \"pauseVideo\",\n" +
                "success: {\n" +
                "type: \"onShow\",\n" +
                "nodeId: \"convertViewShowPlayButtonFrame_0e525b\"\n" +
                "}\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"6d716b\",\n" +
                "name: \"Image\",\n" +
                "width: \"44\",\n" +
                "height: \"15\",\n" +
                "marginBottom: 0,\n" +
                "marginRight: 0,\n" +
                "paddingTop: 0,\n" +
                "paddingBottom: 0,\n" +
                "layoutGravity: \"bottom|right\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"https://static.cdn.example/resources/bu_logoAd.png\",\n" +
                "flexShrink: \"1\",\n" +
                "onTap: {\n" +
                "type: \"openPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "background: \"#60000000\",\n" +
                "visibility: \"gone\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "id: \"convertViewShowPlayButtonFrame_0e525b\",\n" +
                "name: \"FrameLayout\",\n" +
                "children: [\n" +
                "{\n" +
                "width: 50,\n" +
                "height: 50,\n" +
                "src: \"https://static.cdn.example/resources/bu_play.png\",\n" +
                "scaleType: \"fitCenter\",\n" +
                "layoutGravity: \"center\",\n" +
                "id: \"convertViewShowPlayButton_0e525b\",\n" +
                "name: \"Image\"\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"playVideo\",\n" +
                "success: {\n" +
                "type: \"onDismiss\",\n" +
                "nodeId: \"convertViewShowPlayButtonFrame_0e525b\"\n" +
                "}\n" +
                "}\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "],\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "}";



        // Row layout with media on the left and text on the right, written with quoted keys
        // escaped inside a Java concatenation. Inside a column that packs from the top with
        // flex_start, the title's marginBottom of 53 pushes the source-and-close row down. The
        // source text and the close image both set flexShrink 0, so neither is squeezed. The row's
        // space_between places the source at the left, after a margin of 23, and the close image
        // at the right. The pause target, play target and overlay id all end in _6cf38b and must
        // be changed together, or the play overlay can no longer be shown or hidden.
        String templateBanner = "{\n" +
                "  \"template_info\": {\n" +
                "    \"sdk_version\": \"2.0.0\"\n" +
                "  },\n" +
                "  \"main_template\": {\n" +
                "    \"flexDirection\": \"row\",\n" +
                "    \"width\": \"match_parent\",\n" +
                "    \"height\": \"wrap_content\",\n" +
                "    \"flexWrap\": \"nowrap\",\n" +
                "    \"justifyContent\": \"space_around\",\n" +
                "    \"alignItems\": \"flex_start\",\n" +
                "    \"paddingTop\": 16,\n" +
                "    \"paddingLeft\": 16,\n" +
                "    \"paddingBottom\": 16,\n" +
                "    \"paddingRight\": 16,\n" +
                "    \"borderWidth\": 0,\n" +
                "    \"background\": \"#ffffff\",\n" +
                "    \"id\": \"root\",\n" +
                "    \"name\": \"FlexLayout\",\n" +
                "    \"children\": [\n" +
                "      {\n" +
                "        \"width\": 138,\n" +
                "        \"ratio\": 1.52,\n" +
                "        \"borderColor\": \"#000000\",\n" +
                "        \"borderWidth\": 0,\n" +
                "        \"background\": \"transparent\",\n" +
                "        \"scaleType\": \"centerInside\",\n" +
                "        \"id\": \"6cf38b\",\n" +
                "        \"name\": \"FrameLayout\",\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"match_parent\",\n" +
                "            \"src\": \"${image[0].url}\",\n" +
                "            \"availability\": \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'available' : 'unavailable'}\",\n" +
                "            \"scaleType\": \"${image_mode == 131 || image_mode == 2 || image_mode == 4 ? 'fitCenter' : 'centerCrop'}\",\n" +
                "            \"isBgGaussianBlur\": true,\n" +
                "            \"id\": \"videoImageBudgetImage_6cf38b\",\n" +
                "            \"name\": \"Image\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"match_parent\",\n" +
                "            \"availability\": \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50 || image_mode == 166) ? 'available' : 'unavailable'}\",\n" +
                "            \"src\": \"${video.video_url}\",\n" +
                "            \"coverSrc\": \"${image[0].url}\",\n" +
                "            \"id\": \"VideoPlaceholder\",\n" +
                "            \"name\": \"VideoPlaceholder\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"pauseVideo\",\n" +
                "              \"success\": {\n" +
                "                \"type\": \"onShow\",\n" +
                "                \"nodeId\": \"convertViewShowPlayButtonFrame_6cf38b\"\n" +
                "              }\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"layoutGravity\": \"bottom|right\",\n" +
                "            \"width\": 44,\n" +
                "            \"height\": 15,\n" +
                "            \"scaleType\": \"fitCenter\",\n" +
                "            \"flexShrink\": 1,\n" +
                "            \"src\": \"https://static.cdn.example/resources/bu_logoAd.png\",\n" +
                "            \"id\": \"5b5076\",\n" +
                "            \"name\": \"Image\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"openPolicy\"\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"background\": \"#60000000\",\n" +
                "            \"visibility\": \"gone\",\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"match_parent\",\n" +
                "            \"id\": \"convertViewShowPlayButtonFrame_6cf38b\",\n" +
                "            \"name\": \"FrameLayout\",\n" +
                "            \"children\": [\n" +
                "              {\n" +
                "                \"width\": 50,\n" +
                "                \"height\": 50,\n" +
                "                \"src\": \"https://static.cdn.example/resources/bu_play.png\",\n" +
                "                \"scaleType\": \"fitCenter\",\n" +
                "                \"layoutGravity\": \"center\",\n" +
                "                \"id\": \"convertViewShowPlayButton_6cf38b\",\n" +
                "                \"name\": \"Image\"\n" +
                "              }\n" +
                "            ],\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"playVideo\",\n" +
                "              \"success\": {\n" +
                "                \"type\": \"onDismiss\",\n" +
                "                \"nodeId\": \"convertViewShowPlayButtonFrame_6cf38b\"\n" +
                "              }\n" +
                "            }\n" +
                "          }\n" +
                "        ],\n" +
                "        \"onTap\": {\n" +
                "          \"type\": \"clickEvent\"\n" +
                "        }\n" +
                "      },\n" +
                "      {\n" +
                "        \"flexDirection\": \"column\",\n" +
                "        \"width\": \"match_parent\",\n" +
                "        \"height\": \"wrap_content\",\n" +
                "        \"flexWrap\": \"nowrap\",\n" +
                "        \"justifyContent\": \"flex_start\",\n" +
                "        \"alignItems\": \"flex_start\",\n" +
                "        \"borderColor\": \"#000000\",\n" +
                "        \"borderWidth\": 0,\n" +
                "        \"background\": \"transparent\",\n" +
                "        \"flexGrow\": 2,\n" +
                "        \"flexShrink\": 2,\n" +
                "        \"id\": \"6e715c\",\n" +
                "        \"name\": \"FlexLayout\",\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"width\": \"wrap_content\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"marginLeft\": 23,\n" +
                "            \"marginBottom\": 53,\n" +
                "            \"borderColor\": \"#000000\",\n" +
                "            \"borderWidth\": 0,\n" +
                "            \"background\": \"transparent\",\n" +
                "            \"textSize\": 15,\n" +
                "            \"textColor\": \"#222222\",\n" +
                "            \"textAlign\": \"left\",\n" +
                "            \"lines\": 1,\n" +
                "            \"maxLines\": 1,\n" +
                "            \"textStyle\": \"bold\",\n" +
                "            \"ellipsize\": \"end\",\n" +
                "            \"text\": \"${title}\",\n" +
                "            \"id\": \"bd5cfc\",\n" +
                "            \"name\": \"Text\",\n" +
                "            \"onTap\": {\n" +
                "              \"type\": \"clickEvent\"\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"flexDirection\": \"row\",\n" +
                "            \"flexWrap\": \"nowrap\",\n" +
                "            \"alignItems\": \"flex_start\",\n" +
                "            \"justifyContent\": \"space_between\",\n" +
                "            \"width\": \"match_parent\",\n" +
                "            \"height\": \"wrap_content\",\n" +
                "            \"id\": \"virtualRowFlexLayout_6e715c\",\n" +
                "            \"name\": \"FlexLayout\",\n" +
                "            \"children\": [\n" +
                "              {\n" +
                "                \"width\": \"wrap_content\",\n" +
                "                \"height\": \"wrap_content\",\n" +
                "                \"marginLeft\": 23,\n" +
                "                \"paddingTop\": 2,\n" +
                "                \"paddingLeft\": 2,\n" +
                "                \"paddingBottom\": 2,\n" +
                "                \"paddingRight\": 2,\n" +
                "                \"borderColor\": \"#000000\",\n" +
                "                \"borderWidth\": 0,\n" +
                "                \"background\": \"transparent\",\n" +
                "                \"textSize\": 13,\n" +
                "                \"textColor\": \"#999999\",\n" +
                "                \"textAlign\": \"left\",\n" +
                "                \"lines\": 1,\n" +
                "                \"maxLines\": 1,\n" +
                "                \"text\": \"${source != null && source != '' ? source : app.app_name}\",\n" +
                "                \"flexGrow\": 0,\n" +
                "                \"flexShrink\": 0,\n" +
                "                \"id\": \"e5a85b\",\n" +
                "                \"name\": \"Text\",\n" +
                "                \"h5_convertSource\": \"origin(e5a85b)(source)\",\n" +
                "                \"onTap\": {\n" +
                "                  \"type\": \"clickEvent\"\n" +
                "                }\n" +
                "              },\n" +
                "              {\n" +
                "                \"width\": 11,\n" +
                "                \"height\": 11,\n" +
                "                \"src\": \"https://static.cdn.example/resources/bu_close_gray.png\",\n" +
                "                \"scaleType\": \"fitXY\",\n" +
                "                \"flexShrink\": \"0\",\n" +
                "                \"id\": \"c4df7f\",\n" +
                "                \"name\": \"Image\",\n" +
                "                \"alignSelf\": \"center\",\n" +
                "                \"onTap\": {\n" +
                "                  \"type\": \"dislike\"\n" +
                "                }\n" +
                "              }\n" +
                "            ]\n" +
                "          }\n" +
                "        ],\n" +
                "        \"onTap\": {\n" +
                "          \"type\": \"clickEvent\"\n" +
                "        }\n" +
                "      }\n" +
                "    ],\n" +
                "    \"onTap\": {\n" +
                "      \"type\": \"clickEvent\"\n" +
                "    }\n" +
                "  }\n" +
                "}";



        // Portrait video card at ratio 0.56. The ad logo and mute toggle are pinned to the top
        // left, the feedback label to the top right and an info card to the bottom.
        // legacy_container shows only when interaction_type is 4 and developer_name and
        // app_version are both non-null and non-empty. For example, interaction_type 4 with
        // app_version '' hides it. Its text links fire openAppFunctionDesc, openAppPermission and
        // openAppPolicy, and its last entry puts a fixed label before app_version.
        // corver_container starts gone; when shown, it covers the card with icon, name, title and
        // a button using the same empty-text fallback as card_download_btn.
        String templateVideoCard = "{\n" +
                "template_info: {\n" +
                "sdk_version: \"2.0.0\"\n" +
                "},\n" +
                "main_template: {\n" +
                "id: \"frame_layout\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "background: \"44ffa000\",\n" +
                "borderRadius: \"6\",\n" +
                "height: \"wrap_content\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"VideoPlaceholder\",\n" +
                "name: \"VideoPlaceholder\",\n" +
                "width: \"match_parent\",\n" +
                "ratio: \"0.56\",\n" +
                "layoutGravity: \"center\",\n" +
                "coverSrc: \"${video.cover_url}\",\n" +
                "src: \"${video.video_url}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"logo_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"80\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"row\",\n" +
                "layoutGravity: \"left|top\",\n" +
                "marginLeft: \"17\",\n" +
                "marginTop: \"12\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"ad_logo\",\n" +
                "name: \"Image\",\n" +
                "width: \"40\",\n" +
                "height: \"17\",\n" +
                "flexShrink: \"0\",\n" +
                "alignSelf: \"center\",\n" +
                "src: \"https://static.cdn.example/resources/bu_logoAd.png\",\n" +
                "scaleType: \"fitXY\",\n" +
                "visibility: \"${adx_name==null||adx_name==''?'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"openPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"adx_logo\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"17\",\n" +
                "alignSelf: \"center\",\n" +
                "flexShrink: \"0\",\n" +
                "background: \"#1F161823\",\n" +
                "visibility: \"${adx_name==null||adx_name==''?'gone':'visible'}\",\n" +
                "textSize: \"8\",\n" +
                "text: \"${adx_name}\",\n" +
                "textColor: \"#BFFFFFFF\",\n" +
                "textAlign: \"center\",\n" +
                "borderRadius: \"3\",\n" +
                "padding: \"2\"\n" +
                "},\n" +
                "{\n" +
                "id: \"mute_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"30\",\n" +
                "height: \"30\",\n" +
                "marginLeft: \"15\",\n" +
                "padding: \"7\",\n" +
                "flexShrink: \"0\",\n" +
                "scaleType: \"fitXY\",\n" +
                "background: \"#00222435\",\n" +
                "src: \"${setting.voice_control == true ? 'https://static.cdn.example/resources/bu_voice_silent.png' : 'https://static.cdn.example/resources/bu_voice.png'}\",\n" +
                "onTap: {\n" +
                "type: \"muteVideo\",\n" +
                "video_control: \"1\",\n" +
                "muteSrc: \"https://static.cdn.example/resources/bu_voice_silent.png\",\n" +
                "unmuteSrc: \"https://static.cdn.example/resources/bu_voice.png\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"dislike\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"反馈\",\n" +
                "marginRight: \"16\",\n" +
                "marginTop: \"12\",\n" +
                "paddingLeft: \"8\",\n" +
                "paddingRight: \"8\",\n" +
                "paddingTop: \"5\",\n" +
                "paddingBottom: \"5\",\n" +
                "layoutGravity: \"right|top\",\n" +
                "textColor: \"#ffffff\",\n" +
                "background: \"#50000000\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"14\",\n" +
                "borderRadius: \"14\",\n" +
                "maxLines: \"1\",\n" +
                "onTap: {\n" +
                "type: \"dislike\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"legacy_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginLeft: \"16\",\n" +
                "flexDirection: \"column\",\n" +
                "visibility: \"${interaction_type!=4||tpl_info.dynamic_creative.developer_name==null||tpl_info.dynamic_creative.developer_name==''||tpl_info.dynamic_creative.app_version==null||tpl_info.dynamic_creative.app_version==''?'gone':'visible'}\",\n" +
                "marginTop: \"50\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"developer_name\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${tpl_info.dynamic_creative.developer_name}\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "shadowColor: \"#26000000\",\n" +
                "shadowRadius: \"2\",\n" +
                "shadowDx: \"0\",\n" +
                "shadowDy: \"2\",\n" +
                "maxLines: \"1\"\n" +
                "},\n" +
                "{\n" +
                "id: \"flex_legacy_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginTop: \"7\",\n" +
                "flexDirection: \"row\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"function_desc\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"功能\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "shadowColor: \"#26000000\",\n" +
                "shadowRadius: \"2\",\n" +
                "shadowDx: \"0\",\n" +
                "shadowDy: \"2\",\n" +
                "onTap: {\n" +
                "type: \"openAppFunctionDesc\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"split_line_01\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \" | \",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "shadowColor: \"#26000000\",\n" +
                "shadowRadius: \"2\",\n" +
                "shadowDx: \"0\",\n" +
                "shadowDy: \"2\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"permission\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"权限\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "shadowColor: \"#26000000\",\n" +
                "shadowRadius: \"2\",\n" +
                "shadowDx: \"0\",\n" +
                "shadowDy: \"2\",\n" +
                "onTap: {\n" +
                "type: \"openAppPermission\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"split_line_02\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \" | \",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "shadowColor: \"#26000000\",\n" +
                "shadowRadius: \"2\",\n" +
                "shadowDx: \"0\",\n" +
                "shadowDy: \"2\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"privacy_policy\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"隐私\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "onTap: {\n" +
                "type: \"openAppPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"privacy_policy\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "marginLeft: \"8\",\n" +
                "text: \"${'版本号:' + tpl_info.dynamic_creative.app_version}\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"10\",\n" +
                "shadowColor: \"#26000000\",\n" +
                "shadowRadius: \"2\",\n" +
                "shadowDx: \"0\",\n" +
                "shadowDy: \"2\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"bottom_card_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "layoutGravity: \"bottom\",\n" +
                "background: \"#57000000\",\n" +
                "borderRadius: \"5\",\n" +
                "marginLeft: \"16\",\n" +
                "marginRight: \"16\",\n" +
                "marginBottom: \"16\",\n" +
                "flexDirection: \"column\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"top_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"70\",\n" +
                "marginTop: \"16\",\n" +
                "marginLeft: \"16\",\n" +
                "marginRight: \"16\",\n" +
                "flexDirection: \"row\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"card_icon\",\n" +
                "name: \"Image\",\n" +
                "width: \"70\",\n" +
                "height: \"70\",\n" +
                "flexShrink: \"0\",\n" +
                "borderRadius: \"10\",\n" +
                "src: \"${icon.url}\",\n" +
                "scaleType: \"fitXY\"\n" +
                "},\n" +
                "{\n" +
                "id: \"bottom_text_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"70\",\n" +
                "flexDirection: \"column\",\n" +
                "marginLeft: \"5\",\n" +
                "justifyContent: \"space_between\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"text_top_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"row\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"card_title_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source==null||source==''?app.app_name:source}\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textStyle: \"bold\",\n" +
                "textSize: \"18\",\n" +
                "ellipsize: \"end\",\n" +
                "maxLines: \"1\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"card_content_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${title}\",\n" +
                "textColor: \"#FFFFFF\",\n" +
                "textSize: \"14\",\n" +
                "maxLine: \"2\",\n" +
                "ellipsize: \"end\"\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"card_download_btn\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"36\",\n" +
                "background: \"#FA6725\",\n" +
                "marginTop: \"8\",\n" +
                "marginBottom: \"16\",\n" +
                "marginLeft: \"16\",\n" +
                "marginRight: \"16\",\n" +
                "text: \"${button_text==null||button_text==''?'查看详情':button_text}\",\n" +
                "textAlign: \"center\",\n" +
                "textColor: \"#ffffff\",\n" +
                "borderRadius: \"18\",\n" +
                "textSize: \"16\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"corver_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\",\n" +
                "background: \"#CC000000\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "visibility: \"gone\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"center_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "layoutGravity: \"center\",\n" +
                "marginLeft: \"55\",\n" +
                "marginRight: \"55\",\n" +
                "alignItems: \"center\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"logo_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"70\",\n" +
                "height: \"70\",\n" +
                "marginTop: \"0\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${icon.url}\",\n" +
                "borderRadius: \"10\"\n" +
                "},\n" +
                "{\n" +
                "id: \"logo_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source==null||source==''?app.app_name:source}\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textStyle: \"bold\",\n" +
                "textSize: \"20\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\"\n" +
                "},\n" +
                "{\n" +
                "id: \"cover_content_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${title}\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"16\",\n" +
                "borderRadius: \"2\",\n" +
                "ellipsize: \"end\",\n" +
                "maxLines: \"2\",\n" +
                "alignSelf: \"center\"\n" +
                "},\n" +
                "{\n" +
                "id: \"button\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"36\",\n" +
                "text: \"${button_text==null||button_text==''?'查看详情':button_text}\",\n" +
                "paddingLeft: \"4\",\n" +
                "paddingRight: \"4\",\n" +
                "paddingTop: \"5\",\n" +
                "paddingBottom: \"5\",\n" +
                "marginTop: \"20\",\n" +
                "textColor: \"#ffffff\",\n" +
                "background: \"#FA6725\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"15\",\n" +
                "borderRadius: \"18\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\"\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "}";

        // Column layout declaring sdk_version 1.0.0, where every other document here declares
        // 2.0.0. The image frame and the video frame are both fixed at 235 high with margins of
        // 10. Their visibility tests are complements, so exactly one of them fills the slot. In
        // the bottom container, the 44-wide logo sits at the left edge. The source text starts at
        // marginLeft 46, clearing the logo by 2, and the 13-square close image sits at the right
        // edge. Both name texts prefer source and fall back to app.app_name when source is null or
        // empty.
        String templateId5 = "{\n" +
                "template_info: {\n" +
                "sdk_version: \"1.0.0\"\n" +
                "},\n" +
                "main_template: {\n" +
                "id: \"flex_layout\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "marginTop: \"0\",\n" +
                "flexDirection: \"column\",\n" +
                "background: \"#ffffff\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"bg_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"235\",\n" +
                "marginTop: \"10\",\n" +
                "marginLeft: \"10\",\n" +
                "marginRight: \"10\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${image[0].url}\",\n" +
                "gravity: \"center\",\n" +
                "visibility: \"${(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"frame_layout\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"235\",\n" +
                "marginTop: \"10\",\n" +
                "marginLeft: \"10\",\n" +
                "marginRight: \"10\",\n" +
                "visibility: \"${(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'}\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"VideoPlaceholder\",\n" +
                "name: \"VideoPlaceholder\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"match_parent\"\n" +
                "},\n" +
                "{\n" +
                "id: \"corver_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"235\",\n" +
                "marginTop: \"0\",\n" +
                "visibility: \"gone\",\n" +
                "background: \"#50000000\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"center_container\",\n" +
                "name: \"FlexLayout\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"column\",\n" +
                "layoutGravity: \"center\",\n" +
                "alignItems: \"center\",\n" +
                "children: [\n" +
                "{\n" +
                "id: \"logo_image\",\n" +
                "name: \"Image\",\n" +
                "width: \"48\",\n" +
                "height: \"48\",\n" +
                "marginTop: \"0\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"${icon.url}\",\n" +
                "borderRadius: \"24\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"logo_text\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source!=null && source!='' ? source : app.app_name}\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "marginTop: \"12\",\n" +
                "textColor: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"10\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"button\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${button_text}\",\n" +
                "paddingLeft: \"4\",\n" +
                "paddingRight: \"4\",\n" +
                "paddingTop: \"5\",\n" +
                "paddingBottom: \"5\",\n" +
                "marginTop: \"20\",\n" +
                "textColor: \"#ffffff\",\n" +
                "background: \"#1A73E8\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"13\",\n" +
                "borderRadius: \"2\",\n" +
                "maxLines: \"1\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "{\n" +
                "id: \"title\",\n" +
                "name: \"Text\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${title}\",\n" +
                "marginTop: \"10\",\n" +
                "marginLeft: \"10\",\n" +
                "marginRight: \"10\",\n" +
                "textColor: \"#000000\",\n" +
                "background: \"#ffffff\",\n" +
                "textAlign: \"left\",\n" +
                "textSize: \"14\",\n" +
                "maxLines: \"1\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"bottom_container\",\n" +
                "name: \"FrameLayout\",\n" +
                "width: \"match_parent\",\n" +
                "height: \"wrap_content\",\n" +
                "flexDirection: \"row\",\n" +
                "marginLeft: \"10\",\n" +
                "marginTop: \"10\",\n" +
                "marginRight: \"10\",\n" +
                "marginBottom: \"10\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "},\n" +
                "children: [\n" +
                "{\n" +
                "id: \"logo_icon\",\n" +
                "name: \"Image\",\n" +
                "width: \"44\",\n" +
                "height: \"17\",\n" +
                "marginLeft: \"0\",\n" +
                "marginTop: \"0\",\n" +
                "layoutGravity: \"left|center_vertical\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"https://static.cdn.example/resources/bu_logoAd.png\",\n" +
                "alignSelf: \"center\",\n" +
                "onTap: {\n" +
                "type: \"openPolicy\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"source\",\n" +
                "name: \"Text\",\n" +
                "width: \"wrap_content\",\n" +
                "height: \"wrap_content\",\n" +
                "text: \"${source!=null && source!='' ? source : app.app_name}\",\n" +
                "marginLeft: \"46\",\n" +
                "marginTop: \"0\",\n" +
                "layoutGravity: \"left|center_vertical\",\n" +
                "paddingLeft: \"2\",\n" +
                "paddingRight: \"2\",\n" +
                "paddingTop: \"2\",\n" +
                "paddingBottom: \"2\",\n" +
                "textColor: \"#161823\",\n" +
                "background: \"#ffffff\",\n" +
                "textAlign: \"center\",\n" +
                "textSize: \"12\",\n" +
                "alignSelf: \"center\",\n" +
                "maxLines: \"1\",\n" +
                "onTap: {\n" +
                "type: \"clickEvent\"\n" +
                "}\n" +
                "},\n" +
                "{\n" +
                "id: \"close\",\n" +
                "name: \"Image\",\n" +
                "width: \"13\",\n" +
                "height: \"13\",\n" +
                "alignSelf: \"center\",\n" +
                "marginRight: \"0\",\n" +
                "marginTop: \"0\",\n" +
                "layoutGravity: \"right|center_vertical\",\n" +
                "scaleType: \"fitXY\",\n" +
                "src: \"https://static.cdn.example/resources/bu_mpNativebanner_close.png\",\n" +
                "onTap: {\n" +
                "type: \"dislike\"\n" +
                "}\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "]\n" +
                "}\n" +
                "}\n";



        // Ids 3, 5 and 16 share one layout; unknown ids fall back to the first one.
        switch (index)
        {
            // Id 2 is the only case that returns the layout with the text column before the media
            // frame.
            case 2:
                return templateId2;
            // Returns the same string as ids 5 and 16, so any edit to templateId5 changes all
            // three ids at once.
            case 3:
                return templateId5;
            // Id 4 is the only case returning a document with quoted keys; every other case
            // returns unquoted keys, so whatever parses the result must accept both.
            case 4:
                return templateBanner;
            case 5:
                return templateId5;
            // Id 15 returns the only layout here without an image branch: its VideoPlaceholder has
            // no visibility test and stays present whatever image_mode is.
            case 15:
                return templateVideoCard;
            case 16:
                return templateId5;
        }

        // Reached for every id without a case, so id 1 or id 7 returns the same layout as id 2.
        return templateId2;
    }

    /**
     * Overrides the base hook; only tTemplateId affects the result. tContext and tVersion are
     * never read, so two calls with different versions and id 4 return the same text. A null
     * tContext changes nothing here, because it is never dereferenced.
     */
    @Override
    protected String loadTemplate(RenderContext tContext, int tVersion, int tTemplateId) {

        // Passes the id on unchanged; findTemplate returns a non-null document for every int, so
        // this method never returns null.
        return findTemplate( tTemplateId);
    }
}
