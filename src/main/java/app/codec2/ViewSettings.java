package app.codec2;

/**
 * The keys of the coder table (ChipsetMap kind 2): the compression methods and filters an
 * archive names.
 */
public enum ViewSettings {
    COPY,
    CODER_KIND_0,
    CODER_KIND_1,
    CODER_KIND_3,
    CODER_KIND_6,
    LZMA2,
    INFLATE,
    DELTA_FILTER,
    FILTER_KIND_0,
    FILTER_KIND_1,
    FILTER_KIND_2,
    FILTER_KIND_3,
    FILTER_KIND_4,
    FILTER_KIND_5
}
