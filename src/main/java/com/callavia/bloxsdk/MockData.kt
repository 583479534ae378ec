/*
 * Keeps a fixed set of JSON documents as Kotlin raw string constants on a companion object: one
 * paged search result, plus single-asset responses for audio, article, collection, html, image,
 * link, pdf, table and two kinds of video. Nothing here parses or builds the text; a caller reads
 * a constant and passes it to whatever decoder it uses, so each string has to stay valid JSON. The
 * documents refer to each other by id: the article lists the table and link assets among its
 * children, and those two name the article as their parent. Field shapes differ between asset
 * types, so a decoder written against one response can fail on another; content, for example, is a
 * plain string in some and an array of blocks in others.
 */
package com.callavia.bloxsdk

/**
 * The class body declares nothing but its companion, so an instance carries no state and the
 * strings are read through the class name, as in MockData.mockEditorialSearch.
 */
class MockData {

    /**
     * The members are plain vals and one var, not const, so Kotlin reads them through generated
     * getters on the single Companion instance, and Java reaches them as
     * MockData.Companion.getMockEditorialSearch(). Each literal is triple-quoted with no
     * trimIndent call, so the leading spaces of every JSON line stay in the value: a JSON parser
     * skips that whitespace, but an exact string comparison does not. Raw strings do not process
     * backslash escapes, and a dollar sign followed by a name or a brace starts a template, so new
     * text that needs a literal one of those must be written as ${'$'}.
     */
    companion object {
        /**
         * A paged search result. total counts every match (153), while items holds only this page:
         * ten entries from offset 0, which leaves 143 matches not returned. limit is a quoted
         * string while total and offset are numbers, so a typed decoder meets two JSON types among
         * the paging fields. Each item is a short record with id, title, type (image, video or
         * article), two timestamps and a preview_url, and summary may be empty. An item's
         * preview_url can sit under another asset's id: article be09a7e2 uses the path of video
         * 79b2f35b, so an id cannot be recovered from the URL.
         */
        val mockEditorialSearch: String = """{
    "total": 153,
    "offset": 0,
    "limit": "10",
    "items": [
        {
            "id": "dc794bac-6e10-11eb-8c0c-53c53389c769",
            "title": "covid",
            "type": "image",
            "start_time": "2021-02-13T15:33:00+0000",
            "summary": "",
            "published": true,
            "priority": 0,
            "update_time": "2021-02-13T15:39:46+0000",
            "preview_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/d/c7/dc794bac-6e10-11eb-8c0c-53c53389c769/6027f1baa7911.image.jpg?resize=1372%2C665"
        },
        {
            "id": "0d6324c0-6f9e-11eb-9641-9303c793e344",
            "title": "covid vax",
            "type": "image",
            "start_time": "2021-02-15T14:56:00+0000",
            "summary": "",
            "published": true,
            "priority": 0,
            "update_time": "2021-02-15T15:03:38+0000",
            "preview_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/0/d6/0d6324c0-6f9e-11eb-9641-9303c793e344/602a8bccb1b5a.image.jpg?resize=1568%2C1176"
        },
        {
            "id": "43d104e6-6e1d-11eb-970d-9fed0804f03a",
            "title": "KEMP COVID",
            "type": "image",
            "start_time": "2021-02-13T17:02:00+0000",
            "summary": "",
            "published": true,
            "priority": 0,
            "update_time": "2021-02-13T17:03:17+0000",
            "preview_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/4/3d/43d104e6-6e1d-11eb-970d-9fed0804f03a/6028064ca3e27.image.jpg?resize=584%2C413"
        },
        {
            "id": "874a0b26-6d52-11eb-b7ab-6bd0ba75c848",
            "title": "Covid-19 vaccine",
            "type": "image",
            "start_time": "2021-02-12T16:51:00+0000",
            "summary": "Digital generated image of Syringe with anti COVID-19 vaccine on purple background. ",
            "published": true,
            "priority": 0,
            "update_time": "2021-02-19T02:54:04+0000",
            "preview_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/8/74/874a0b26-6d52-11eb-b7ab-6bd0ba75c848/6026b22223e88.image.jpg?resize=1609%2C1287"
        },
        {
            "id": "79b2f35b-5fb0-5af2-8add-d1e5e0d047a8",
            "title": "Local teens take part in COVID-19 trial",
            "type": "video",
            "start_time": "2021-02-17T18:54:00+0000",
            "summary": "Local teens take part in COVID-19 trial ",
            "published": true,
            "priority": 0,
            "update_time": "2021-02-17T19:05:00+0000",
            "preview_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/7/9b/79b2f35b-5fb0-5af2-8add-d1e5e0d047a8/602d669845021.image.jpg?resize=1280%2C720"
        },
        {
            "id": "db65368c-6fb9-554b-86b0-a3910c428710",
            "title": "Teens take part in COVID-19 vaccine trial",
            "type": "video",
            "start_time": "2021-02-17T04:32:00+0000",
            "summary": "Teens take part in COVID-19 vaccine trial. ",
            "published": true,
            "priority": 0,
            "update_time": "2021-02-17T04:48:59+0000",
            "preview_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/d/b6/db65368c-6fb9-554b-86b0-a3910c428710/602c9c537553c.image.jpg?resize=1280%2C720"
        },
        {
            "id": "10b4cc58-468e-55f0-9824-0d563f987a3c",
            "title": "Severe winter storm causing COVID-19 vaccine delays in Georgia",
            "type": "video",
            "start_time": "2021-02-17T18:52:00+0000",
            "summary": "Severe winter storm causing COVID-19 vaccine delays in Georgia ",
            "published": true,
            "priority": 0,
            "update_time": "2021-02-17T19:05:00+0000",
            "preview_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/1/0b/10b4cc58-468e-55f0-9824-0d563f987a3c/602d651fc35ca.image.jpg?resize=1280%2C720"
        },
        {
            "id": "be09a7e2-70d7-11eb-b833-d393e7e33026",
            "title": "Local teens take part in COVID-19 vaccine trial",
            "type": "article",
            "start_time": "2021-02-17T04:22:00+0000",
            "summary": "With school returns and vaccination phases for adults in progress, some Atlanta families say vaccine research in kids is long overdue. ",
            "published": true,
            "priority": 0,
            "update_time": "2021-02-19T02:54:05+0000",
            "preview_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/7/9b/79b2f35b-5fb0-5af2-8add-d1e5e0d047a8/602d669845021.image.jpg?resize=1280%2C720"
        },
        {
            "id": "8bb9d3e5-a23c-5549-bcac-a3ec5c127bcc",
            "title": "Governor Kemp tours new COVID-19 vaccine site in metro Atlanta",
            "type": "video",
            "start_time": "2021-02-16T23:22:00+0000",
            "summary": "Governor Kemp tours new COVID-19 vaccine site in metro Atlanta ",
            "published": true,
            "priority": 0,
            "update_time": "2021-02-16T23:33:17+0000",
            "preview_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/8/bb/8bb9d3e5-a23c-5549-bcac-a3ec5c127bcc/602c52fb9e2f3.image.jpg?resize=1280%2C720"
        },
        {
            "id": "b9189b40-7095-11eb-ac79-a3ab5bad0ffb",
            "title": "Winter weather across country causes COVID-19 vaccine delay in Georgia",
            "type": "article",
            "start_time": "2021-02-16T20:29:00+0000",
            "summary": "As weather conditions have led to shipping delays, the DeKalb County Board of Health made the decision to hold off on deliveries of COVID-19 vaccinations. ",
            "published": true,
            "priority": 0,
            "update_time": "2021-02-19T02:54:04+0000",
            "preview_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/1/7a/17a3de8e-0c91-5ad2-99aa-6cbb37d142d5/602c8ee66275d.image.jpg?resize=1280%2C720"
        }
    ]
}"""
        /**
         * A single audio asset. content and summary are plain strings, and resource_url points
         * straight at an .mp3 file. Unlike the image, pdf and video responses, it has no
         * preview_image key at all. custom, links, flags and authors are empty arrays, and
         * location holds empty strings rather than nulls. It is declared var while the other
         * constants are val, and the companion holds a single copy, so an assignment anywhere
         * replaces the text for every later reader in the same process.
         */
        var mockAudioEditorialGetResponse: String = """{
    "id": "84348822-e58d-11eb-9ec8-b3aed10cea5c",
    "slug": "",
    "revision": 7,
    "title": "Sample Audio (mp3) Without Preview Image",
    "byline": "",
    "type": "audio",
    "url": "https://site.sample.example/sample-audio-mp3-without-preview-image/audio_84348822-e58d-11eb-9ec8-b3aed10cea5c.html",
    "canonical_url": "https://site.sample.example/sample-audio-mp3-without-preview-image/audio_84348822-e58d-11eb-9ec8-b3aed10cea5c.html",
    "start_time": "2020-06-18T20:15:00+0000",
    "content": "This is a sample audio.",
    "links": [],
    "flags": [],
    "published": true,
    "priority": 0,
    "presentation": null,
    "summary": "This is a sample audio.",
    "source": null,
    "custom": [],
    "settings": {
        "allow_comments": true
    },
    "update_time": "2022-04-07T16:19:58+0000",
    "tags": {
        "site": [],
        "section": [],
        "keyword": [],
        "geo": []
    },
    "relationships": {
        "child": [],
        "parent": [],
        "sibling": []
    },
    "authors": [],
    "location": {
        "address": "",
        "municipality": "",
        "region": "",
        "postal_code": "",
        "latitude": "",
        "longitude": ""
    },
    "resource_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/8/43/84348822-e58d-11eb-9ec8-b3aed10cea5c/60f06899967b3.audio.mp3"
}"""
        val mockArticleEditorialGetResponse: String = """{
    "id": "86de4324-b96e-11eb-9ec7-4f2196ad2377",
    "slug": "",
    "revision": 34,
    "title": "Test Asset",
    "byline": "See all the great features!",
    "type": "article",
    "url": "https://site.sample.example/newsroom/physics/test-asset/article_86de4324-b96e-11eb-9ec7-4f2196ad2377.html",
    "canonical_url": "https://site.sample.example/newsroom/physics/test-asset/article_86de4324-b96e-11eb-9ec7-4f2196ad2377.html",
    "start_time": "2021-05-20T13:23:00+0000",
    "content": [
        {
            "type": "html",
            "content": "<h1>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Quisque nisl nibh, efficitur et turpis in, sollicitudin gravida lorem. Aenean quis euismod tellus.</h1>"
        },
        {
            "type": "para",
            "content": "This is a paragraph containg different types of styling. Integer non hendrerit augue, ultrices finibus neque. <a href='https://cnn.com' target='_blank'>Vivamus scelerisque ante ut tortor scelerisque euismod. Vestibulum vitae lobortis purus.</a> Sed sollicitudin neque sapien, sed tristique nibh dictum et. Suspendisse iaculis orci vehicula lorem fermentum, eu varius sapien varius. In vel vehicula nulla. <a href='https://nytimes.com' target='_blank'>Integer pulvinar</a> et massa eu porttitor. <strong>We'll test different types of tags through this paragraph including BOLD to show importance.</strong> <em>Sometimes text needs to be italized to show importance or to draw constrast to surrounding text.</em> <a href='https://google.com'>It is important to provide contextual hints to users who may want to find other information such as Links.</a>"
        },
        {
            "type": "html",
            "content": "<h2>Second Paragraph</h2>"
        },
        {
            "type": "para",
            "content": "This is another paragraph containing different <strong>styling</strong> which we may come across. Words have <em>special styles</em> and that can show different things."
        },
        {
            "properties": {
                "type": "relcontent"
            },
            "type": "related",
            "content": [
                "<p>HI</p>"
            ],
            "title": "Correction",
            "related_type": "correction"
        },
        {
            "type": "html",
            "content": "<h3>Third Paragraph</h3>"
        },
        {
            "type": "html",
            "content": "<p style='text-align: center;'>Sometimes data needs to be shown in a tabular form to convey information in a new way.</p>"
        },
        {
            "type": "html",
            "content": "<table><tbody><tr><th style='text-align: center;'>Hello</th><th style='text-align: center;'>Goodbye</th></tr><tr><td style='text-align: center;'>Hello</td><td style='text-align: center;'>Goodbye</td></tr><tr><td style='text-align: center;'>Hola</td><td style='text-align: center;'>Adidos</td></tr><tr><td style='text-align: center;'>Konichiwa</td><td style='text-align: center;'>Sayonara</td></tr></tbody></table>"
        },
        {
            "type": "html",
            "content": "<hr class='tncms-page-break' />"
        },
        {
            "type": "html",
            "content": "<h4>Fourth Paragraph</h4>"
        },
        {
            "type": "para",
            "content": "Lists are important because they can be numbered or unordered. Both have their own advantages. For example, numbers shows importance such as the best pets."
        },
        {
            "type": "list",
            "format": "ordered",
            "items": [
                "Cats",
                "Dogs<ol><li>Shiba<ol><li>Blonde",
                "Brown",
                "Black",
                "Hamsters",
                "Tigers"
            ]
        },
        {
            "type": "html",
            "content": "<p style='text-align: right;'><span>Unordered lists provided information in an easier to read appearance. Let's list types of fruits.</span></p>"
        },
        {
            "type": "list",
            "format": "unordered",
            "items": [
                "<a href='https://apple.com' target='_blank'>Mango</a>",
                "<a href='https://facebook.com' target='_blank'>Apples</a><ul><li style='text-align: right;'>Green",
                "Red<ul><li style='text-align: right;'>Macintosh",
                "Oranges",
                "Watermelon"
            ]
        },
        {
            "type": "html",
            "content": "<h5>Fifth paragraph</h5>"
        },
        {
            "type": "asset",
            "title": "mammals",
            "content": [],
            "properties": {
                "asset_type": "table",
                "asset_id": "59815032-3683-11ec-9ec7-873f3e7785a6"
            }
        },
        {
            "type": "asset",
            "title": "What's a good color",
            "content": [],
            "properties": {
                "asset_type": "poll",
                "asset_id": "be3e7bd8-3685-11ec-9ec7-ab05b89c6e47"
            }
        },
        {
            "type": "asset",
            "title": "Google.com",
            "content": [],
            "properties": {
                "asset_type": "link",
                "asset_id": "d1d7db44-3685-11ec-9ec7-0bc2c3273bc2"
            }
        },
        {
            "type": "para",
            "content": "Here's a quote from quote from a smartie."
        },
        {
            "type": "html",
            "content": "<blockquote><p>You can't blame gravity for falling in love. - Albert Einstein</p></blockquote>"
        },
        {
            "type": "para",
            "content": "A"
        },
        {
            "type": "para",
            "content": ""
        },
        {
            "type": "asset",
            "title": "Cadáver, Laguna San José",
            "content": [
                {
                    "type": "para",
                    "content": "Familiares de Ana Ejemplo en una lancha de la Policía, según publicó la hermana de Ana en redes sociales, mientras intentan identificar el cadáver encontrado en la Laguna San José.${"\u00a0"}"
                }
            ],
            "properties": {
                "asset_type": "image",
                "asset_id": "0d2a55fc-aabb-11eb-9ed0-778453291940",
                "resource_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/0/d2/0d2a55fc-aabb-11eb-9ed0-778453291940/608db8b02306d.image.jpg?resize=1280%2C853"
            },
            "thumbnail_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/0/d2/0d2a55fc-aabb-11eb-9ed0-778453291940/608db8b02306d.image.jpg?resize=1280%2C853"
        },
        {
            "type": "asset",
            "title": "Governor Kemp says Georgia has administered over 1.5 Million COVID-19 vaccines",
            "content": [
                {
                    "type": "para",
                    "content": "<strong>The Department of Public Health announced Wednesday that Georgia has administered 1,541,057 vaccines, 78 percent of the total amount shipped to the state by the federal government.</strong>"
                },
                {
                    "type": "para",
                    "content": "<u>'Though we still have a long way to go, I am proud of the progress we have made in getting more vaccines administered to vulnerable Georgians,' said Governor Kemp.</u>"
                },
                {
                    "type": "html",
                    "content": "<p style='text-align: left;'><em>'We are working around the clock to ensure that as many of our frontline heroes and seniors can get the vaccine as soon as possible,' he added.</em></p>"
                },
                {
                    "type": "html",
                    "content": "<p style='text-align: left;'>&lt;b&gt;As we await increased supply from the federal government and vaccine manufacturers, we continue to urge all Georgians to protect themselves and their loved ones by following public health guidance,' Kemp explained.&lt;/b&gt;</p>"
                },
                {
                    "type": "html",
                    "content": "<h1>First responders, law enforcement, and Georgians 65+ are currently eligible to receive a vaccine in the 1A+ category, according to health officials.${"\u00a0"}</h1>"
                },
                {
                    "type": "para",
                    "content": "To view vaccination locations, please visit <a href='http://dph.georgia.gov/covid-vaccine' target='_blank'>here</a>."
                }
            ],
            "properties": {
                "asset_type": "article",
                "asset_id": "e281ccd8-7174-11eb-9062-33d53b420e86"
            }
        }
    ],
    "links": [],
    "flags": [
        "ap",
        "breaking"
    ],
    "published": true,
    "priority": 0,
    "presentation": null,
    "summary": "Some MetroBus lines were also delayed 20 minutes or more due to road conditions and a shortage of operators. ",
    "source": null,
    "custom": [],
    "settings": {
        "allow_comments": true
    },
    "update_time": "2022-03-08T17:12:30+0000",
    "tags": {
        "site": [],
        "section": [
            "newsroom/physics",
            "newsroom/literature"
        ],
        "keyword": [
            "paragraph",
            "quote",
            "information",
            "physics",
            "literature",
            "importance",
            "gravity",
            "styling",
            "type",
            "cheese"
        ],
        "geo": []
    },
    "relationships": {
        "child": [
            {
                "id": "0d2a55fc-aabb-11eb-9ed0-778453291940",
                "asset_type": "image"
            },
            {
                "id": "e281ccd8-7174-11eb-9062-33d53b420e86",
                "asset_type": "article"
            },
            {
                "id": "59815032-3683-11ec-9ec7-873f3e7785a6",
                "asset_type": "table"
            },
            {
                "id": "be3e7bd8-3685-11ec-9ec7-ab05b89c6e47",
                "asset_type": "poll"
            },
            {
                "id": "d1d7db44-3685-11ec-9ec7-0bc2c3273bc2",
                "asset_type": "link"
            }
        ],
        "parent": [
            {
                "id": "2dd9c6ea-be50-11eb-9ec7-2f17be77a766",
                "asset_type": "article"
            }
        ],
        "sibling": []
    },
    "authors": [
        {
            "id": "31d61d3c-89ab-5d78-9ec6-52326c260df6",
            "screen_name": "newsroom-author",
            "first_name": null,
            "last_name": null,
            "email": "author@newsroom.example",
            "avatar_url": "https://secure.gravatar.com/avatar/00000000000000000000000000000000?d=mm",
            "title": null,
            "address": null,
            "municipality": null,
            "region": null,
            "postal_code": null,
            "country": null
        }
    ],
    "location": {
        "address": "",
        "municipality": "",
        "region": "",
        "postal_code": "",
        "latitude": "",
        "longitude": ""
    },
    "preview_image": {
        "url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/0/d2/0d2a55fc-aabb-11eb-9ed0-778453291940/608db8b02306d.image.jpg?resize=1280%2C853",
        "width": 1280,
        "height": 853
    },
    "subheadline": "",
    "hammer": "",
    "kicker": "",
    "tagline": "",
    "related_content": [
        {
            "id": "2b539488-1b8b-4fe7-af54-46507cc71432",
            "inline": true,
            "style": "Correction",
            "title": "Correction",
            "content": [
                "<p>HI</p>"
            ],
            "type": "correction",
            "environment": "all"
        }
    ]
}"""
        /**
         * A collection whose relationships.child lists 26 members: 25 images and one video.
         * results gives start 0 and limit 50, and the 26 children are fewer than that limit.
         * collection_mode is static, with empty search_rules and sort_rules, and presentation is a
         * string here where most responses send null. custom is a JSON object of string values,
         * whereas the audio, article and several other responses send custom as an empty array [],
         * so a decoder for custom has to accept both shapes. preview_image width 1727 and height
         * 1200 repeat the resize=1727%2C1200 query, where %2C is the URL-encoded comma.
         */
        val mockCollectionEditorialGetResponse: String = """{
    "id": "6dbd3822-8516-11ec-adb0-2356de51908f",
    "slug": "",
    "revision": 53,
    "title": "Photos: St. Louis metro region hit with major winter storm",
    "byline": "By Sample Daily Staff Photographers",
    "type": "collection",
    "url": "https://site.sample.example/photos-st-louis-metro-region-hit-with-major-winter-storm/collection_6dbd3822-8516-11ec-adb0-2356de51908f.html",
    "canonical_url": "https://site.sample.example/photos-st-louis-metro-region-hit-with-major-winter-storm/collection_6dbd3822-8516-11ec-adb0-2356de51908f.html",
    "start_time": "2022-02-02T15:00:00+0000",
    "content": [
        {
            "type": "para",
            "content": "The total snowfall over the two days is expected to be 7 to 11 inches across the metro region."
        }
    ],
    "links": [],
    "flags": [
        "topical"
    ],
    "published": true,
    "priority": 0,
    "presentation": "vertical_gallery",
    "summary": "The total snowfall over the two days is expected to be 7 to 11 inches across the metro region. ",
    "source": null,
    "custom": {
        "tcms_pd2blox": "1",
        "job2067": "1"
    },
    "settings": {
        "allow_comments": true
    },
    "update_time": "2022-02-03T17:26:32+0000",
    "tags": {
        "site": [],
        "section": [],
        "keyword": [],
        "geo": []
    },
    "relationships": {
        "child": [
            {
                "id": "68efc198-8516-11ec-a21c-e323c0c8ce97",
                "asset_type": "image"
            },
            {
                "id": "692566ea-8516-11ec-82c8-f3337d8a0a50",
                "asset_type": "image"
            },
            {
                "id": "695dfed8-8516-11ec-a086-175dbe84fbb4",
                "asset_type": "image"
            },
            {
                "id": "6999c63e-8516-11ec-a63a-23bc7d9bd084",
                "asset_type": "image"
            },
            {
                "id": "69c94634-8516-11ec-8c50-c7de07ec3073",
                "asset_type": "video"
            },
            {
                "id": "69d3fc96-8516-11ec-a32b-976158d99530",
                "asset_type": "image"
            },
            {
                "id": "6845c3c8-8516-11ec-848e-779531d3f967",
                "asset_type": "image"
            },
            {
                "id": "6807adf4-8516-11ec-ae0c-079e338d29cc",
                "asset_type": "image"
            },
            {
                "id": "6a0c076c-8516-11ec-ad80-7334ee935774",
                "asset_type": "image"
            },
            {
                "id": "6a4342a4-8516-11ec-a122-0b14d0052c11",
                "asset_type": "image"
            },
            {
                "id": "6a86e6bc-8516-11ec-9fd0-cb37744809d1",
                "asset_type": "image"
            },
            {
                "id": "6abb2fe4-8516-11ec-943e-9f962fa1c899",
                "asset_type": "image"
            },
            {
                "id": "6af4c7b8-8516-11ec-8b4a-e78e72e07c1a",
                "asset_type": "image"
            },
            {
                "id": "6b24ab22-8516-11ec-a0df-d7e16149f18a",
                "asset_type": "image"
            },
            {
                "id": "6b5677d8-8516-11ec-aaae-d34f34e02764",
                "asset_type": "image"
            },
            {
                "id": "6b883778-8516-11ec-a866-a38059fe569e",
                "asset_type": "image"
            },
            {
                "id": "6bb7cc0e-8516-11ec-9ebc-fb24d989d71d",
                "asset_type": "image"
            },
            {
                "id": "6be59d8c-8516-11ec-ab90-6706f6c837b0",
                "asset_type": "image"
            },
            {
                "id": "6c2241b0-8516-11ec-933f-3be4937b4465",
                "asset_type": "image"
            },
            {
                "id": "6c56afc2-8516-11ec-a885-c7011655d75f",
                "asset_type": "image"
            },
            {
                "id": "6c874556-8516-11ec-9183-7baa82920f29",
                "asset_type": "image"
            },
            {
                "id": "6cb8574a-8516-11ec-8d64-a361d1942b02",
                "asset_type": "image"
            },
            {
                "id": "6ce50bd2-8516-11ec-ad19-6b1f291c7e66",
                "asset_type": "image"
            },
            {
                "id": "6d1d5578-8516-11ec-b386-7f1e8c1fd2c8",
                "asset_type": "image"
            },
            {
                "id": "6d5156f2-8516-11ec-952c-03dbf9e53032",
                "asset_type": "image"
            },
            {
                "id": "6d82e492-8516-11ec-8618-4f75652003b2",
                "asset_type": "image"
            }
        ],
        "parent": [
            {
                "id": "6e372c40-8516-11ec-89c4-6b13946aba01",
                "asset_type": "article"
            }
        ],
        "sibling": []
    },
    "authors": [],
    "location": {
        "address": "",
        "municipality": "",
        "region": "",
        "postal_code": "",
        "latitude": "",
        "longitude": ""
    },
    "preview_image": {
        "url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/6/8e/68efc198-8516-11ec-a21c-e323c0c8ce97/61fc103fc360e.image.jpg?resize=1727%2C1200",
        "width": 1727,
        "height": 1200
    },
    "search_rules": [],
    "sort_rules": [],
    "results": {
        "start": 0,
        "limit": 50
    },
    "collection_mode": "static"
}"""
        /**
         * An html asset. content is one string of embed markup, a quoted post followed by a script
         * tag, rather than a block array. It has no preview_image and no resource_url. location
         * mixes null and empty string field by field (address, municipality and postal_code are
         * null; region, latitude and longitude are empty), so each location field needs its own
         * null check. Its parent id 6e372c40 is the same parent named by the collection and image
         * responses, so all three are children of one article.
         */
        val mockHTMLEditorialGetResponse: String = """{
    "id": "6e338b3a-8516-11ec-8c2a-231a0f43f413",
    "slug": "",
    "revision": 3,
    "title": "MSHP crash",
    "byline": "",
    "type": "html",
    "url": "https://site.sample.example/mshp-crash/html_6e338b3a-8516-11ec-8c2a-231a0f43f413.html",
    "canonical_url": "https://site.sample.example/mshp-crash/html_6e338b3a-8516-11ec-8c2a-231a0f43f413.html",
    "start_time": "2022-02-03T16:18:00+0000",
    "content": "<blockquote class='twitter-tweet'><p lang='en' dir='ltr'>Eastbound I-44 at the 227 mile marker (near Sullivan) is closed for a traffic crash involving multiple tractor trailers. We are working on getting one lane open as soon as possible. Tow trucks are on the way. <a href='https://t.co/PfvcUOUyGP'>pic.twitter.com/PfvcUOUyGP</a></p>— MSHP Troop C (@MSHPTrooperC) <a href='https://twitter.com/MSHPTrooperC/status/1489269671387873281?ref_src=twsrc%5Etfw'>February 3, 2022</a></blockquote><script async src='https://platform.twitter.com/widgets.js' charset='utf-8'></script>",
    "links": [],
    "flags": [],
    "published": true,
    "priority": 0,
    "presentation": null,
    "summary": "",
    "source": null,
    "custom": {
        "tcms_pd2blox": "1",
        "job2067": "1"
    },
    "settings": {
        "allow_comments": true
    },
    "update_time": "2022-02-03T17:26:32+0000",
    "tags": {
        "site": [],
        "section": [],
        "keyword": [],
        "geo": []
    },
    "relationships": {
        "child": [],
        "parent": [
            {
                "id": "6e372c40-8516-11ec-89c4-6b13946aba01",
                "asset_type": "article"
            }
        ],
        "sibling": []
    },
    "authors": [],
    "location": {
        "address": null,
        "municipality": null,
        "region": "",
        "postal_code": null,
        "latitude": "",
        "longitude": ""
    }
}"""
        /**
         * An image asset that carries three URLs: preview_image.url with a resize query,
         * resource_url with the same file name but no query, and hires_url pointing at a separate
         * file. preview_image width 1741 and height 1190 equal the resize=1741%2C1190 pair. slug
         * is a non-empty string here, while mockYoutubeEditorialGetResponse sends null for slug.
         * custom is an object in which pd_job13 is an empty string, and every location field is
         * null rather than empty. In each CDN URL the id 67d52af0 sits under the folders 6/7d,
         * which are its first character and its next two characters.
         */
        val mockImageEditorialGetResponse: String = """{
    "id": "67d52af0-8516-11ec-9ec7-13d95f9642e4",
    "slug": "220203 AS More Snow2",
    "revision": 3,
    "title": "Second day of snow and ice in St. Louis",
    "byline": "Alex Sample",
    "type": "image",
    "url": "https://site.sample.example/second-day-of-snow-and-ice-in-st-louis/image_67d52af0-8516-11ec-9ec7-13d95f9642e4.html",
    "canonical_url": "https://site.sample.example/second-day-of-snow-and-ice-in-st-louis/image_67d52af0-8516-11ec-9ec7-13d95f9642e4.html",
    "start_time": "2022-02-03T13:58:02+0000",
    "content": [
        {
            "type": "para",
            "content": "Pat Doe shovels a clear path for people to walk on around the Park Pacific Apartments in downtown St. Louis on Thursday, Feb. 3, 2022. 'At least it isn't ice like it was yesterday' said Doe. Photo by Alex Sample, photographer@newspaper.example"
        }
    ],
    "links": [],
    "flags": [],
    "published": true,
    "priority": 0,
    "presentation": null,
    "summary": "Pat Doe shovels a clear path for people to walk on around the Park Pacific Apartments in downtown St. Louis on Thursday, Feb. 3, 2022. 'At least it isn't ice like it was yesterday' said Doe. Photo by Alex Sample, photographer@newspaper.example ",
    "source": null,
    "custom": {
        "pd_local_job13": "1",
        "pd_job13": "",
        "tcms_pd2blox": "1",
        "job2067": "1"
    },
    "settings": {
        "allow_comments": true
    },
    "update_time": "2022-02-03T17:26:32+0000",
    "tags": {
        "site": [],
        "section": [],
        "keyword": [],
        "geo": []
    },
    "relationships": {
        "child": [],
        "parent": [
            {
                "id": "6e372c40-8516-11ec-89c4-6b13946aba01",
                "asset_type": "article"
            }
        ],
        "sibling": []
    },
    "authors": [],
    "location": {
        "address": null,
        "municipality": null,
        "region": null,
        "postal_code": null,
        "latitude": null,
        "longitude": null
    },
    "preview_image": {
        "url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/6/7d/67d52af0-8516-11ec-9ec7-13d95f9642e4/61fc103de73d3.image.jpg?resize=1741%2C1190",
        "width": 1741,
        "height": 1190
    },
    "resource_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/6/7d/67d52af0-8516-11ec-9ec7-13d95f9642e4/61fc103de73d3.image.jpg",
    "hires_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/6/7d/67d52af0-8516-11ec-9ec7-13d95f9642e4/61fc103e37931.hires.jpg"
}"""
        /**
         * A link asset. url and canonical_url both hold the external target itself rather than a
         * page on the site. content is an empty array, and there is no preview_image or
         * resource_url. Its id d1d7db44 is the asset_id of the link block inside
         * mockArticleEditorialGetResponse, and its parent 86de4324 is that article's id. The two
         * documents can therefore be joined in either direction, from the article's block down to
         * this asset or from this asset's relationships.parent up to the article.
         */
        val mockLinkEditorialGetResponse: String = """{
    "id": "d1d7db44-3685-11ec-9ec7-0bc2c3273bc2",
    "slug": "",
    "revision": 6,
    "title": "Google.com",
    "byline": "",
    "type": "link",
    "url": "https://google.com",
    "canonical_url": "https://google.com",
    "start_time": "2021-10-26T17:54:00+0000",
    "content": [],
    "links": [],
    "flags": [],
    "published": true,
    "priority": 0,
    "presentation": null,
    "summary": "",
    "source": null,
    "custom": [],
    "settings": {
        "allow_comments": true
    },
    "update_time": "2021-12-17T19:27:19+0000",
    "tags": {
        "site": [],
        "section": [],
        "keyword": [],
        "geo": []
    },
    "relationships": {
        "child": [],
        "parent": [
            {
                "id": "86de4324-b96e-11eb-9ec7-4f2196ad2377",
                "asset_type": "article"
            }
        ],
        "sibling": []
    },
    "authors": [],
    "location": {
        "address": "",
        "municipality": "",
        "region": "",
        "postal_code": "",
        "latitude": "",
        "longitude": ""
    }
}"""
        /**
         * A pdf asset whose content is an empty string, not an empty array, which puts this type
         * with audio, html and video in carrying content as a string. The document file is at
         * resource_url. preview_image is 1265 wide by 1638 high, taller than it is wide, and these
         * numbers match resize=1265%2C1638 in its URL. custom is an empty array and location holds
         * empty strings. Its one parent is an article id that none of the other constants here
         * use.
         */
        val mockPdfEditorialGetResponse: String = """{
    "id": "3be3bfe2-6bbd-11eb-9992-d7e2c3abcfcc",
    "slug": "",
    "revision": 3,
    "title": "READ: Fulton County District Attorney opens criminal investigation into Trump's call to Georgia Secretary of State",
    "byline": "",
    "type": "pdf",
    "url": "https://site.sample.example/read-fulton-county-district-attorney-opens-criminal-investigation-into-trumps-call-to-georgia-secretary-of/pdf_3be3bfe2-6bbd-11eb-9992-d7e2c3abcfcc.html",
    "canonical_url": "https://site.sample.example/read-fulton-county-district-attorney-opens-criminal-investigation-into-trumps-call-to-georgia-secretary-of/pdf_3be3bfe2-6bbd-11eb-9992-d7e2c3abcfcc.html",
    "start_time": "2021-02-10T16:30:00+0000",
    "content": "",
    "links": [],
    "flags": [],
    "published": true,
    "priority": 0,
    "presentation": null,
    "summary": "",
    "source": null,
    "custom": [],
    "settings": {
        "allow_comments": true
    },
    "update_time": "2021-02-10T16:32:45+0000",
    "tags": {
        "site": [],
        "section": [],
        "keyword": [],
        "geo": []
    },
    "relationships": {
        "child": [],
        "parent": [
            {
                "id": "2c81984a-2561-5153-a660-f50e2c72b443",
                "asset_type": "article"
            }
        ],
        "sibling": []
    },
    "authors": [],
    "location": {
        "address": "",
        "municipality": "",
        "region": "",
        "postal_code": "",
        "latitude": "",
        "longitude": ""
    },
    "preview_image": {
        "url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/3/be/3be3bfe2-6bbd-11eb-9992-d7e2c3abcfcc/60240a6ec460d.preview.jpg?resize=1265%2C1638",
        "width": 1265,
        "height": 1638
    },
    "resource_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/3/be/3be3bfe2-6bbd-11eb-9992-d7e2c3abcfcc/60240a6f1f5ed.pdf.pdf"
}"""
        /**
         * A table asset that holds no cells: content is an empty array and there is no
         * resource_url or preview_image. What ties it back to the article embedding it is
         * relationships.parent 86de4324, matched by the article's asset block carrying this id
         * 59815032 as asset_id. It carries one author in which screen_name, email and avatar_url
         * are set, while first_name, last_name, title and the postal fields are null. The same
         * author object appears in the article and video responses, so author id 31d61d3c can
         * repeat across assets.
         */
        val mockTableEditorialGetResponse: String = """{
    "id": "59815032-3683-11ec-9ec7-873f3e7785a6",
    "slug": "",
    "revision": 7,
    "title": "mammals",
    "byline": "",
    "type": "table",
    "url": "https://site.sample.example/mammals/table_59815032-3683-11ec-9ec7-873f3e7785a6.html",
    "canonical_url": "https://site.sample.example/mammals/table_59815032-3683-11ec-9ec7-873f3e7785a6.html",
    "start_time": "2021-10-26T17:37:00+0000",
    "content": [],
    "links": [],
    "flags": [],
    "published": true,
    "priority": 0,
    "presentation": null,
    "summary": "",
    "source": null,
    "custom": [],
    "settings": {
        "allow_comments": true
    },
    "update_time": "2021-12-27T15:43:47+0000",
    "tags": {
        "site": [],
        "section": [],
        "keyword": [],
        "geo": []
    },
    "relationships": {
        "child": [],
        "parent": [
            {
                "id": "86de4324-b96e-11eb-9ec7-4f2196ad2377",
                "asset_type": "article"
            }
        ],
        "sibling": []
    },
    "authors": [
        {
            "id": "31d61d3c-89ab-5d78-9ec6-52326c260df6",
            "screen_name": "newsroom-author",
            "first_name": null,
            "last_name": null,
            "email": "author@newsroom.example",
            "avatar_url": "https://secure.gravatar.com/avatar/00000000000000000000000000000000?d=mm",
            "title": null,
            "address": null,
            "municipality": null,
            "region": null,
            "postal_code": null,
            "country": null
        }
    ],
    "location": {
        "address": "",
        "municipality": "",
        "region": "",
        "postal_code": "",
        "latitude": "",
        "longitude": ""
    }
}"""
        /**
         * A hosted video. resource_url points to an HLS playlist (.m3u8) on an external host, and
         * video_metadata.id is the same string as that playlist's file name. screenshot_url is
         * identical to preview_image.url, and both are 1280 by 720, as in resize=1280%2C720.
         * content is an empty string and relationships are all empty.
         * mockYoutubeEditorialGetResponse has the same type value video but different
         * video_metadata, so type alone does not tell the two video responses apart;
         * video_metadata.type does.
         */
        val mockVideoEditorialGetResponse: String = """{
    "id": "b91f8682-958b-11ec-9ec7-4b4b80de093e",
    "slug": "",
    "revision": 8,
    "title": "GMC 2/24 Headlines",
    "byline": "",
    "type": "video",
    "url": "https://site.sample.example/gmc-2-24-headlines/video_b91f8682-958b-11ec-9ec7-4b4b80de093e.html",
    "canonical_url": "https://site.sample.example/gmc-2-24-headlines/video_b91f8682-958b-11ec-9ec7-4b4b80de093e.html",
    "start_time": "2022-02-22T12:15:00+0000",
    "content": "",
    "links": [],
    "flags": [],
    "published": true,
    "priority": 0,
    "presentation": null,
    "summary": "",
    "source": null,
    "custom": [],
    "settings": {
        "allow_comments": true
    },
    "update_time": "2022-02-24T16:16:42+0000",
    "tags": {
        "site": [],
        "section": [],
        "keyword": [],
        "geo": []
    },
    "relationships": {
        "child": [],
        "parent": [],
        "sibling": []
    },
    "authors": [
        {
            "id": "31d61d3c-89ab-5d78-9ec6-52326c260df6",
            "screen_name": "newsroom-author",
            "first_name": null,
            "last_name": null,
            "email": "author@newsroom.example",
            "avatar_url": "https://secure.gravatar.com/avatar/00000000000000000000000000000000?d=mm",
            "title": null,
            "address": null,
            "municipality": null,
            "region": null,
            "postal_code": null,
            "country": null
        }
    ],
    "location": {
        "address": "",
        "municipality": "",
        "region": "",
        "postal_code": "",
        "latitude": "",
        "longitude": ""
    },
    "preview_image": {
        "url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/b/91/b91f8682-958b-11ec-9ec7-4b4b80de093e/6217ad0fdb644.image.jpg?resize=1280%2C720",
        "width": 1280,
        "height": 720
    },
    "resource_url": "https://redirect.field59.com/video/a03578bbf18ec7390b89cd7cc7a71ff3c86c724c.m3u8",
    "screenshot_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/b/91/b91f8682-958b-11ec-9ec7-4b4b80de093e/6217ad0fdb644.image.jpg?resize=1280%2C720",
    "video_metadata": {
        "type": "field59",
        "id": "a03578bbf18ec7390b89cd7cc7a71ff3c86c724c"
    }
}"""
        /**
         * The second video shape. video_metadata.type is youtube, video_metadata.id is null and
         * resource_url is an empty string, so the only media URLs given are preview_image.url and
         * an identical screenshot_url, 480 by 360 per resize=480%2C360. Code that reads
         * resource_url to play the video gets an empty string from this response, not a null or a
         * missing key. slug is null here, where other responses send a string, and every location
         * field is null. relationships are empty, so no other constant links to this asset.
         */
        val mockYoutubeEditorialGetResponse: String = """{
    "id": "06265070-b6af-11ec-9ec7-83e0d10e0175",
    "slug": null,
    "revision": 3,
    "title": "UW–Madison Day in Washington, DC",
    "byline": "",
    "type": "video",
    "url": "https://site.sample.example/uw-madison-day-in-washington-dc/video_06265070-b6af-11ec-9ec7-83e0d10e0175.html",
    "canonical_url": "https://site.sample.example/uw-madison-day-in-washington-dc/video_06265070-b6af-11ec-9ec7-83e0d10e0175.html",
    "start_time": "2022-04-06T23:51:47+0000",
    "content": "",
    "links": [],
    "flags": [],
    "published": true,
    "priority": 0,
    "presentation": null,
    "summary": "",
    "source": null,
    "custom": [],
    "settings": {
        "allow_comments": true
    },
    "update_time": "2022-04-07T20:12:18+0000",
    "tags": {
        "site": [],
        "section": [],
        "keyword": [],
        "geo": []
    },
    "relationships": {
        "child": [],
        "parent": [],
        "sibling": []
    },
    "authors": [],
    "location": {
        "address": null,
        "municipality": null,
        "region": null,
        "postal_code": null,
        "latitude": null,
        "longitude": null
    },
    "preview_image": {
        "url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/0/62/06265070-b6af-11ec-9ec7-83e0d10e0175/624f45a208b31.image.jpg?resize=480%2C360",
        "width": 480,
        "height": 360
    },
    "resource_url": "",
    "screenshot_url": "https://cdn.sample.example/site.sample.example/content/tncms/assets/v3/editorial/0/62/06265070-b6af-11ec-9ec7-83e0d10e0175/624f45a208b31.image.jpg?resize=480%2C360",
    "video_metadata": {
        "type": "youtube",
        "id": null
    }
}"""
    }
}
