/*
 * Builds news request DTOs and filters received posts by category, reading the default selection
 * and batch size from the fragment.
 */
package ru.quabevel.app.news.helpers;

import java.util.List;
import java.util.stream.Collectors;

import ru.quabevel.app.news.NewsFragment;
import ru.quabevel.app.news.network.dto.NewsDto;
import ru.quabevel.app.news.network.model.NewsPost;

public class NewsDataHelper {
    private final NewsFragment fragment;

    public NewsDataHelper(NewsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Keeps every post when the category is null, empty or the selector's default; otherwise it
     * keeps only posts whose category list contains it. An empty input list gives an empty result.
     */
    public List<NewsPost> filterBlocks(List<NewsPost> news, String selectedCategory) {
        return news.stream()
                .filter(post -> selectedCategory == null || selectedCategory.isEmpty() ||
                        selectedCategory.equals(fragment.getSelectionView().getDefaultSelection()) ||
                        post.getCategories().contains(selectedCategory))
                .collect(Collectors.toList());
    }

    public NewsDto buildNewsDto(String category, String defaultCategory, String searchText, int offset) {
        NewsDto.NewsDtoBuilder builder = NewsDto.builder()
                .limit(fragment.getDefaultBatchSize())
                .offset(offset)
                .search(searchText);

        // The default selection means "all categories", so no filter is sent
        if (category != null && !category.equals(defaultCategory)) {
            builder.category(category);
        }

        return builder.build();
    }

    /**
     * The shorter overloads fix the offset at 0 for a first page, and the two-argument one also
     * sends a null search.
     */
    public NewsDto buildNewsDto(String category, String defaultCategory, String searchText) {
        return buildNewsDto(category, defaultCategory, searchText, 0);
    }

    public NewsDto buildNewsDto(String category, String defaultCategory) {
        return buildNewsDto(category, defaultCategory, null, 0);
    }
}
