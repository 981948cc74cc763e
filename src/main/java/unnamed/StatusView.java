package unnamed;

/**
 * Взаимодействие с пользователем.
 */
public interface StatusView extends MvpView {

    /**
     * Показать ошибку.
     */
    void showError(String message);

    /**
     * Показать сообщение об успешном выполнении операции.
     */
    void showSuccess(String message);

    /**
     * Показать что операция в процессе.
     */
    void showProgress();

    /**
     * Убрать индикацию процесса.
     */
    void hideProgress();
}
