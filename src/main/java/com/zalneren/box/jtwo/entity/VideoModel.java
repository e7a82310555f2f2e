/*
 * Defines a plain record for one video entry, holding a preview image address, two caption
 * strings, a time string and a video address, plus three static factories that each build a fixed
 * list of such records from hard-coded values. Nothing is read at run time and no static state
 * exists: every factory call constructs a new ArrayList filled with new instances, so callers
 * never share lists or objects and no call order is required. getVideos yields 21 entries and
 * getVideos1 yields 14, each with a non-empty image address, title and video address but empty
 * title2 and time. getVideos2 yields five entries whose fields are all empty strings.
 */
package com.zalneren.box.jtwo.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pure data holder with no behaviour beyond its constructor. All five fields are public and
 * non-final, so any code holding an instance can overwrite them at any time. Since equals and
 * hashCode are not overridden, two instances with identical strings are still distinct in sets,
 * maps and list lookups such as indexOf or remove(Object).
 */
public class VideoModel {
    /**
     * Preview image address, stored exactly as passed with no checks, so a null or malformed value
     * survives construction unchanged; the catalog entries pass long percent-encoded strings that
     * are kept verbatim.
     */
    public String img;
    /**
     * Main caption. Every entry built by getVideos and getVideos1 gives it non-empty text, while
     * getVideos2 leaves it empty; no length limit is applied anywhere in this class.
     */
    public String title;
    /**
     * Secondary caption. Every factory in this class passes an empty string here, so no catalog
     * entry carries a second caption.
     */
    public String title2;
    /**
     * Kept as free text rather than a numeric or date type, so no format is enforced; like title2,
     * it is an empty string in every entry the factories create.
     */
    public String time;
    /**
     * Address of the video itself. In getVideos and getVideos1 each value names an .mp4 resource
     * followed by its own query parameters, which this class never parses or rebuilds.
     */
    public String url;

    /**
     * Assigns the arguments positionally in the order img, title, title2, time, url. Because all
     * five parameters are String, swapping two of them still compiles and silently stores text in
     * the wrong field. When adding entries, keep the pattern used throughout: image address,
     * title, two empty strings, video address.
     */
    public VideoModel(String img, String title, String title2, String time, String url) {
        this.img = img;
        this.title = title;
        this.title2 = title2;
        this.time = time;
        this.url = url;
    }

    /**
     * Builds the first catalog of 21 entries, appended in a fixed order, so index i maps to the
     * same video on every call. A fresh list and fresh instances are allocated each time, so
     * callers may sort, remove or edit entries without affecting later calls; the cost is that
     * repeated calls re-create all 21 objects.
     */
    public static List<VideoModel> getVideos() {
        // A default-capacity ArrayList that grows as the 21 entries are appended; insertion order
        // is the only ordering the result has, as nothing sorts it.
        List<VideoModel> list = new ArrayList<>();
        // Each add follows the same argument layout: image address, title, empty title2, empty
        // time, then the video address. The address strings must be copied verbatim, because
        // changing any character yields a different address.
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F3dc96803130beb39c8f29e44526a8b63.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=0fcd14d07e8c8006e8e53807a9aa5802", "常用穿衣搭配", "",
                "",
                "https://vd3.bdstatic.com/mda-jcthv624tr3v23rs/sc/mda-jcthv624tr3v23rs.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658137912-0-0-8a68485896ed364c94190d6e30f0b0d7&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1312352420&vid=9628420263205948614&abtest=103525_1-103578_1&klogid=1312352420"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Ff6451af648ea91f582c1973bf5358b77.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=840419dc4a2cdecdfcdcfe0dca248384", "基础款", "",
                "",
                "https://vd3.bdstatic.com/mda-jk5nryne9cry5pxd/sc/mda-jk5nryne9cry5pxd.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658137970-0-0-3b599e9d76d9f729c69e6d6fd6141f22&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1370777132&vid=8945227524653983321&abtest=103525_1-103578_1&klogid=1370777132"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D28401502%2C3661758519%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=eb7585014b298b2522c0c6c181258888", "春季搭配", "",
                "",
                "https://vd4.bdstatic.com/mda-ngc8dd2q6fag7748/sc/cae_h264/1657694852917406150/mda-ngc8dd2q6fag7748.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138027-0-0-98c1e6d7599b7faf9b50d3fb29869a37&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1427675151&vid=10929319638931317585&abtest=103525_1-103578_1&klogid=1427675151"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3698784929%2C2076126461%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=f59634a4db98ab6d5665aebbea47a073", "法式穿搭", "",
                "",
                "https://vd2.bdstatic.com/mda-nbhp35p25f2ugqg4/sc/cae_h264_delogo/1645222529240391726/mda-nbhp35p25f2ugqg4.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138092-0-0-42d1dd0485ca740f908bd44cf5589112&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1492099059&vid=4567108836621621863&abtest=103525_1-103578_1&klogid=1492099059"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2Fa065cfad43d02456091bc8f4a1842f6f.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=5037cfeed5672bdf74054224f86f2aaa", "轻法式搭配", "",
                "",
                "https://vd3.bdstatic.com/mda-me6cp43gb6w8png6/sc/cae_h264_nowatermark/1620379415074789258/mda-me6cp43gb6w8png6.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138123-0-0-bf1b20f469a2f334f115fc4ebf0aca26&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1522861509&vid=9261805240018755451&abtest=103525_1-103578_1&klogid=1522861509"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2Ffd686e94d3f7182ac0be2b1d3555537f.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=80c862cb55f924ffb43a3a52d50fdeb6", "性价比", "",
                "",
                "https://vd4.bdstatic.com/mda-me93yhwdpwtdtdst/sc/cae_h264/1620641034971386487/mda-me93yhwdpwtdtdst.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138167-0-0-9e2a114fda76a3fa5137af482c828b0d&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1567747957&vid=14821232314819842415&abtest=103525_1-103578_1&klogid=1567747957"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F62991128bed6555afefae175a164028e.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=0bc9fe9d947a6e9daff37ff87165bee6", "潮流搭配", "",
                "",
                "https://vd4.bdstatic.com/mda-je4kj83hjed0znj9/sc/mda-je4kj83hjed0znj9.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138194-0-0-d5473d53722512c252b87a0de593baf8&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1594093138&vid=13270336609831225075&abtest=103525_1-103578_1&klogid=1594093138"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D991477862%2C2337489853%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=4668beef4712ce13ea9ee8fee4a434c5", "夏季穿搭", "",
                "",
                "https://vd2.bdstatic.com/mda-nfkjqzxfptuqk90e/sc/cae_h264/1655820075699169125/mda-nfkjqzxfptuqk90e.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138239-0-0-023c386e9aa64fae5069c8de30c3335d&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1639531803&vid=14808282700052653063&abtest=103525_1-103578_1&klogid=1639531803"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D182906445%2C1519977593%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=888109d183f788c038fffbd3026e2b2a", "素人穿搭", "",
                "",
                "https://vd4.bdstatic.com/mda-ngh5jwqsjpfc9s9a/sc/cae_h264/1658132233544431418/mda-ngh5jwqsjpfc9s9a.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138275-0-0-373026ed6e72fda18a44fd3f28f8832a&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1675382715&vid=11172865359281535515&abtest=103525_1-103578_1&klogid=1675382715"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F4d968a374fdcf85c5bb5d831befc19c6.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=90e3cae571f91e27d0af995cb2ac32c2", "潮流穿搭", "",
                "",
                "https://vd2.bdstatic.com/mda-jakr5172mr9utqzu/sc/mda-jakr5172mr9utqzu.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138319-0-0-6a12ff885e5e8b393a840802b980639d&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1719449310&vid=9982368423443901459&abtest=103525_1-103578_1&klogid=1719449310"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F7c735c6b2a413e1d0cf88a882e79adb9.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=ca8506bed679fd862a713de8c6d8e9bf", "外穿内搭", "",
                "",
                "https://vd3.bdstatic.com/mda-ka8jsvjax3hfwzu1/sc/mda-ka8jsvjax3hfwzu1.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138385-0-0-a75c2ec782654bd3eb469fd9d6e1e026&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1785705255&vid=5322560323796699507&abtest=103525_1-103578_1&klogid=1785705255"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3449931083%2C2116746818%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=695e7db50b7b2ae90aafda74e879a965", "单品搭配", "",
                "",
                "https://vd4.bdstatic.com/mda-mmptie183d7r76fd/sc/cae_h264_nowatermark/1640345379894526906/mda-mmptie183d7r76fd.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138461-0-0-dd3a887360ff4d3d54b15ade85c0a057&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1861117886&vid=16076420568739094472&abtest=103525_1-103578_1&klogid=1861117886"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F3741623776af33f18e12fe690cfd8f31.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=c0648cf583ebed4e74a8262353cdc108", "职场穿搭", "",
                "",
                "https://vd4.bdstatic.com/mda-ifkc1z9ithet16p5/sc/mda-ifkc1z9ithet16p5.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138496-0-0-5269b4fa0c98184ba08c6ed4f57fc0ef&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1896696492&vid=530860592782524902&abtest=103525_1-103578_1&klogid=1896696492"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F15194378886d6029e408469ccd96687dd4331afa92.png&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=e584339e744eb6e920f1beb868506cdc", "时尚搭配", "",
                "",
                "https://vd4.bdstatic.com/mda-ibpe9a1mh4jeqbc5/sc/mda-ibpe9a1mh4jeqbc5.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138520-0-0-c14bd0f0015ea95ee3056fa15b9a1c1a&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1919992782&vid=1830317749413703248&abtest=103525_1-103578_1&klogid=1919992782"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbde0a8dd028636bfa055b7120c88f010.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=446a73ced40a42e0c4139e661f029157", "混搭时尚", "",
                "",
                "https://vd3.bdstatic.com/mda-jhsfw7u3vkvbifap/sc/mda-jhsfw7u3vkvbifap.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138542-0-0-9002862b57e2cc6f86449ea013fd15b8&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1941776525&vid=14894332438903749294&abtest=103525_1-103578_1&klogid=1941776525"));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbf10bcd57f9c0f1206588d96c2a0e4ca.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=99a01b6142be39fef3a4a11e7da3dd48", "大衣搭配", "",
                "",
                "https://vd4.bdstatic.com/mda-jkaxeyumq8e5d5nk/hd/mda-jkaxeyumq8e5d5nk.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138574-0-0-2fecc84acd668c7b8a264761eb9b4f55&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=1973952295&vid=3049111942047102568&abtest=103525_1-103578_1&klogid=1973952295"));
        // This entry and the three after it use a shorter image address form than the surrounding
        // entries. The class treats both forms the same way, as opaque strings passed through
        // unchanged.
        list.add(new VideoModel("https://f7.baidu.com/it/u=3278744472,1990086112&fm=222&app=108&f=JPEG@s_0,w_660,h_370,q_80", "氧气少女", "",
                "",
                "https://vd2.bdstatic.com/mda-ngf8skg3czbg9ue4/sc/cae_h264/1658048261010481150/mda-ngf8skg3czbg9ue4.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138612-0-0-77e52521d084c3e934b5c54d19225786&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2012109993&vid=12172249583287480716&abtest=103525_1-103578_1&klogid=2012109993"));
        list.add(new VideoModel("https://f7.baidu.com/it/u=1741449442,397298459&fm=222&app=108&f=JPEG@s_0,w_660,h_370,q_80", "夏季女衬衫", "",
                "",
                "https://vd3.bdstatic.com/mda-nga9qfe60cad77st/sc/cae_h264/1657523155937979289/mda-nga9qfe60cad77st.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138653-0-0-5781038c8a02c79e327bf6c6e170afcd&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2053452157&vid=10384985279148475354&abtest=103525_1-103578_1&klogid=2053452157"));
        list.add(new VideoModel("https://f7.baidu.com/it/u=737067041,1877567238&fm=222&app=108&f=JPEG@s_0,w_660,h_370,q_80", "百搭T恤", "",
                "",
                "https://vd2.bdstatic.com/mda-ng8bfy3yv4k0vqdq/sc/cae_h264/1657368379947431131/mda-ng8bfy3yv4k0vqdq.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138677-0-0-a506eebe6c4c707c69e06817ef2ef9c7&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2077602276&vid=998752614317714576&abtest=103525_1-103578_1&klogid=2077602276"));
        list.add(new VideoModel("https://f7.baidu.com/it/u=1965973502,1327093451&fm=222&app=108&f=JPEG@s_0,w_660,h_370,q_80", "百褶小短裙", "",
                "",
                "https://vd3.bdstatic.com/mda-nfmb0z6tci5mhp04/sc/cae_h264/1655884904754174519/mda-nfmb0z6tci5mhp04.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138771-0-0-b5e39ec6cb9c8d4736dff395d6c3b74f&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2171893593&vid=1613530040375487874&abtest=103525_1-103578_1&klogid=2171893593"));
        // Last entry of the first catalog, sitting at index 20; anything appended after it becomes
        // index 21 and shifts nothing before it.
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F1530599755892bffed8dc4a79fce82884d41848361.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=977674ac2a276229359b2cc8be6ef374", "日常穿衣", "",
                "",
                "https://vd2.bdstatic.com/mda-ig2kp313p5sfjads/sc/mda-ig2kp313p5sfjads.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1658138809-0-0-760476b07b3e8b4de19ba747e44ffa30&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2209272788&vid=6710037017328504473&abtest=103525_1-103578_1&klogid=2209272788"));
        // Returns the mutable list itself rather than an unmodifiable view, so the caller receives
        // full write access; this is harmless only because each call builds its own list.
        return list;
    }

    /**
     * Builds the second catalog of 14 entries in the same way as getVideos but with its own titles
     * and addresses. No instance is shared with the first catalog, and neither method calls the
     * other, so the two lists can be changed independently.
     */
    public static List<VideoModel> getVideos1() {
        // New list per call; as with getVideos, its order is the insertion order below and is
        // stable across calls.
        List<VideoModel> list = new ArrayList<>();
        // Video addresses in this list end with a query parameter that has an empty value; the
        // string is stored as written and nothing here trims or normalises it.
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3413781563%2C2025903499%26fm%3D222%26app%3D106%26f%3DJPEG%3Fw%3D658%26h%3D370%26s%3D3420783327086F4D5061C4C20300E0B2&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=8c8767bcb675d909ce6d686c2aa7a853", "如何教一年级小朋友整理房间？", "",
                "",
                "https://vd3.bdstatic.com/mda-qgi9ut35u2e3i02g/cae_h264/1721389771419815952/mda-qgi9ut35u2e3i02g.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734960857-0-0-a7b5c040280e07aa9ac0df76e8a327a4&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=2057071258&vid=4591744839761980182&klogid=2057071258&abtest="));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2F240802%2Fbeautify%2Faa70bb7792b423f5d446409fcae3a41b.jpeg%40c_1%2Cw_1080%2Ch_1428%2Cx_0%2Cy_0%3Ffor%3Dbg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672&n=0&g=0n&q=80?sec=0&t=a69171900ce745cac8efb238c995d1b8", "卧室整理妙招，便便被怎么叠？", "",
                "",
                "https://vd3.bdstatic.com/mda-qh1gs2yzsbysv711/540p/h264_cae_acd/1722600486385237171/mda-qh1gs2yzsbysv711.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734960787-0-0-2d1ce9f78ca2258c20e4ec9bf0fb5773&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1987062324&vid=4568403511922990887&klogid=1987062324&abtest="));
        // Titles in this catalog include full-width punctuation and mixed scripts; they are plain
        // Java string literals with no escaping, so the source file must keep an encoding that
        // preserves these characters.
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3665344390%2C2235999050%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=902643fc888879f261dc5b487f1e79c2", "出租屋空间整理小技巧，房子是租的，生活是自己的！", "",
                "",
                "https://vd3.bdstatic.com/mda-pc8fcc78vh7c7qmz/360p/h264/1678359083156722589/mda-pc8fcc78vh7c7qmz.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734960922-0-0-f6d8b69514fb219d35d77b63053e948e&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=2121930541&vid=851828122088394111&klogid=2121930541&abtest="));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2F240813%2Fbeautify%2Fcbe212b6b9adb3ad8ffee0cb59a671fd.jpeg%40c_1%2Cw_608%2Ch_804%2Cx_0%2Cy_0%3Ffor%3Dbg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672&n=0&g=0n&q=80?sec=0&t=b41ea13667a10340035d72c8b66fcfb6", "沉浸式整理房间,干净整洁的房间太治愈了", "",
                "",
                "https://vd3.bdstatic.com/mda-qhcdwh7rw1xjv2a2/540p/h264_cae_acd/1723543703160207248/mda-qhcdwh7rw1xjv2a2.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734960945-0-0-164544e62311f62f23779212372587cc&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=2145224999&vid=4430859048414828395&klogid=2145224999&abtest="));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3223692065%2C3009786422%26fm%3D222%26app%3D106%26f%3DJPEG%3Fw%3D658%26h%3D370%26s%3DB015AE7E06F8478C3263AE730200107F&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=2ef4ff5d337ecb7e5f1c5930194ed58c", "如何让一年级孩子整理房间？", "",
                "",
                "https://vd3.bdstatic.com/mda-qdif5602g4sv2j6f/360p/h264/1713523309350581478/mda-qdif5602g4sv2j6f.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734960976-0-0-08fe0cd429895b882084a2a2d26211c9&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=2176494127&vid=868723849216878126&klogid=2176494127&abtest="));
        // This title is a full sentence, far longer than most others in either catalog, showing
        // that the class accepts captions of any length without truncation.
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fother%2F6b1a9ee179d1849efcc769fb3abc911a.jpeg%3Ffor%3Dbg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672&n=0&g=0n&q=80?sec=0&t=76e351dbcf2df853edc26823b7ae457e", "如果你家里也是越住越乱反复收拾反复乱，请不要立马开始着手去整理，而是先从以下几个方面着手", "",
                "",
                "https://vd3.bdstatic.com/mda-qeuntg0gxt8t4z6f/540p/h264_cae_acd/1716999338806416337/mda-qeuntg0gxt8t4z6f.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734961005-0-0-7191f9424c2823ad0ef5c9708811aff1&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=2205409543&vid=3815675209792423349&klogid=2205409543&abtest="));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3412639528%2C676657284%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=7bc748867fadb542fed16847927aa95a", "快速整理房间只需简单几招，让你每天都生活在干净舒适的环境中", "",
                "",
                "https://vd3.bdstatic.com/mda-phje3gdxjwh357rp/360p/h264/1692525493854285390/mda-phje3gdxjwh357rp.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734961035-0-0-d027c5be01f10d310a70a61114f36a6c&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=2235569728&vid=5879083239955620097&klogid=2235569728&abtest="));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fvideo%2Fff8342c5eae4782b5fd062021095e891.jpeg%3Ffor%3Dbg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672&n=0&g=0n&q=80?sec=0&t=3a1904e221057c5e1ca4dbe74f66b69b", "养成好习惯，自己的房间自己打扫", "",
                "",
                "https://vd3.bdstatic.com/mda-pgfgep48gjnqe5zr/540p/h264_cae_acd/1700260896376718577/mda-pgfgep48gjnqe5zr.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734961075-0-0-caab15789bd3a7751d5b301fb7fa51ef&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=2275217252&vid=4262391670697168832&klogid=2275217252&abtest="));
        // Only the line breaks differ from the other entries; the five arguments still follow the
        // constructor order, with the two empty strings filling title2 and time.
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2924957048%2C3412207510%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=b732dae07033a6c689d6132d6ac45e68", "整理时家中物品这样分类之：存储类", "", "",
                "https://vd3.bdstatic.com/mda-mjjew78y4avpqz66/360p/h264/1634725847731405587/mda-mjjew78y4avpqz66.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734961104-0-0-c413aa5ddbf4827700048a4318fb821e&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=2304303247&vid=16445151332292237636&klogid=2304303247&abtest="));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2143223204%2C912971967%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=86b62b9a0e104e0d7e8a1c377ebdf965", "搬家然后整理房间", "",
                "",
                "https://vd3.bdstatic.com/mda-mkef1ntdcifk34tv/cae_h264_nowatermark/1636972917585360209/mda-mkef1ntdcifk34tv.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734961207-0-0-50bd739dd690cbb120c1e40eb738de93&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=2407786054&vid=1110933388340659192&klogid=2407786054&abtest="));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1727082131%2C1888028487%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=a7da5bf613179d95b6bda7352758de1b", "温馨治愈的女生房间设计，用小物件填充你的房间",
                "", "",
                "https://vd3.bdstatic.com/mda-mgtjw567nyi0afsn/cae_h264/1627482484553632579/mda-mgtjw567nyi0afsn.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734961293-0-0-5e9a89e672f93c33d5e10416dd2c03c4&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=2493400349&vid=12576095436719000082&klogid=2493400349&abtest="));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1113125734%2C367184039%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=b5ad988c444e6e960c99e789be1fc1ad", "空间折叠师展示衣橱整理技巧，令人大开眼界，来围观｜高手在民间", "",
                "",
                "https://vd3.bdstatic.com/mda-nb83kg9esjajkjsc/cae_h264_nowatermark_delogo/1644374585889730877/mda-nb83kg9esjajkjsc.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734960830-0-0-4f8459694b28898e001dd8d73d5289af&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=2030825033&vid=6678993294244392931&klogid=2030825033&abtest="));
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3902015766%2C1432855168%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=5323b9a495f66701a0d019e0d5571fb4", "整理房子就是整理心，所有的人事物都是心的投射", "",
                "",
                "https://vd3.bdstatic.com/mda-qjs8wndy8qxm7xwe/cae_h264/1730009945806866262/mda-qjs8wndy8qxm7xwe.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734960896-0-0-33f196859c0c229e2ce7c246884522f5&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=2096239553&vid=10381447815891581013&klogid=2096239553&abtest="));
        // Final entry of the second catalog, at index 13, giving the list its size of 14.
        list.add(new VideoModel("https://gimg0.baidu.com/gimg/src=https%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fvideo%2F1f979f0609e5d3bb83bcc0895687f545.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=a354591a3341eb4a0732b6470988ee77", "如何让孩子学会整理物品？这四个妙招培养整理习惯", "", "",
                "https://vd3.bdstatic.com/mda-ndph94aqzppxp5ru/cae_h264_delogo/1650802759014708072/mda-ndph94aqzppxp5ru.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1734960746-0-0-6ec9ea8b2efc6f2d0de7ed000396b4ac&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1945911343&vid=1026294340402225166&klogid=1945911343&abtest="));
        // Hands back the mutable list directly; the caller owns it and may change it freely
        // because no other reference to it is kept.
        return list;
    }

    /**
     * Builds five entries in which every field, including both addresses, is an empty string. The
     * list therefore has size five while no entry carries an image address, title or video
     * address.
     */
    public static List<VideoModel> getVideos2() {
        List<VideoModel> list = new ArrayList<>();
        // Each add creates a separate instance even though all five are identical in content.
        // Because equals is not overridden, they also compare unequal to each other, so removing
        // one by object removes only that exact instance.
        list.add(new VideoModel("", "", "", "",
                ""));
        list.add(new VideoModel("", "", "", "",
                ""));
        list.add(new VideoModel("", "", "", "",
                ""));
        list.add(new VideoModel("", "", "", "",
                ""));
        list.add(new VideoModel("", "", "", "",
                ""));
        // Returns a fresh five-element list; as with the other factories, nothing is cached, and
        // each call yields new, independent objects.
        return list;
    }
}
